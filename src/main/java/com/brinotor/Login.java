/*
 * Signs the user in with e-mail and password or through Facebook, stores the tokens and goes on to
 * the home search. The login button posts a password grant as form fields through
 * VolleyStringRequest, whose text answer comes to onTaskStringComplete. The Facebook button starts
 * LoginManager, whose callback Login$2 is registered in onCreate. updateUI posts the Facebook
 * profile as JSON through VolleyRequest, with the answer going to onTaskComplete. Both answers
 * meet in saveLogin. updateUI sends whatever fb_email, fb_id, fb_gender and fb_accesstoken hold
 * when it runs.
 */
package com.brinotor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.brinotor.helper.Constants;
import com.brinotor.helper.MyBroadcast_Receiver;
import com.brinotor.helper.MyService;
import com.brinotor.helper.RefreshTokenService;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.RequestCompleteStringListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.request.VolleyStringRequest;
import com.brinotor.webservice.URL;
import com.facebook.AccessTokenTracker;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with e-mail and password, or with Facebook (Login$2 takes the sign-in's answer).
 */
public class Login extends Activity implements View.OnClickListener,
		RequestCompleteStringListener<String>,
		RequestCompleteListener<JSONObject> {

	enum PendingAction {
		NONE, FACEBOOK_LOGIN
	}

	EditText editText_email;
	EditText editText_password;
	String login_id = "";
	/**
	 * FACEBOOK_LOGIN from the button press until handlePendingAction sets it back to NONE.
	 */
	PendingAction pendingAction = PendingAction.NONE;
	AccessTokenTracker accessTokenTracker;
	String fb_accesstoken = "";
	String fb_email = "";
	String fb_id = "";
	String fb_gender = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		editText_email = (EditText) findViewById(R.id.editText_email);
		editText_password = (EditText) findViewById(R.id.editText_password);
		findViewById(R.id.button_login).setOnClickListener(this);
		findViewById(R.id.button_facebook).setOnClickListener(this);
		accessTokenTracker = new Login$1(this);
		LoginManager.getInstance().registerCallback(new Login$2(this));
	}

	@Override
	public void onClick(View v) {
		// The Facebook path returns before the text fields are read, so it never uses the typed
		// e-mail.
		if (v.getId() == R.id.button_facebook) {
			pendingAction = PendingAction.FACEBOOK_LOGIN;
			LoginManager.getInstance().logInWithReadPermissions(this,
					Arrays.asList("public_profile", "email"));
			return;
		}
		// The e-mail is trimmed, but the password is sent exactly as typed, spaces included.
		// login_id is kept in a field so the answer can store it.
		login_id = editText_email.getText().toString().trim();
		String password = editText_password.getText().toString();
		if (Constants.isInternetOn(this)) {
			HashMap<String, String> js = new HashMap<>();
			// These are the form fields of an OAuth 2 password grant, posted without a token
			// because none exists yet.
			js.put("grant_type", "password");
			js.put("username", login_id);
			js.put("password", password);
			new VolleyStringRequest(this, this).makeRequest(
					com.android.volley.Request.Method.POST, URL.LOGIN.getUrl(),
					null, js, "", "LOGIN", true);
		} else
			Constants.showMessage("No Connection available", this);
	}

	@Override
	public void onTaskStringComplete(String tag, String result) {
		try {
			// Only the LOGIN answer is used, and its text is parsed as JSON. A malformed answer,
			// or one without access_token, is only logged and leaves the user on this screen.
			if (tag.equals("LOGIN"))
				saveLogin(this, new JSONObject(result), "EMAIL", login_id);
		} catch (Exception e) {
			Log.v("Error", tag + " Error : " + e);
		}
	}

	/**
	 * The Facebook sign-in that the button left pending has answered: Login$2 goes on with it.
	 */
	void handlePendingAction() {
		pendingAction = PendingAction.NONE;
	}

	/**
	 * Keeps the Facebook profile and exchanges it at the server for a token, with the same JSON
	 * that SplashScreen$1 sends to sign in again.
	 */
	void updateUI() {
		SharedPreferences preferences = getSharedPreferences("home_swapper",
				Context.MODE_PRIVATE);
		// commit() writes before the request goes out. The first and last names are read from the
		// fb_f_name and fb_l_name preferences, not from fields, so they are whatever was stored
		// under those keys before this call.
		preferences.edit().putString("login_id", fb_email)
				.putString("fb_id", fb_id).putString("gender", fb_gender)
				.putString("fb_access_token", fb_accesstoken).commit();
		JSONObject js = new JSONObject();
		try {
			js.put("birthday", "");
			js.put("email", fb_email);
			js.put("first_name", preferences.getString("fb_f_name", ""));
			js.put("last_name", preferences.getString("fb_l_name", ""));
			js.put("gender", fb_gender);
			js.put("id", fb_id);
			js.put("Provider", "Facebook");
			js.put("AccessToken", fb_accesstoken);
			js.put("UserName", "");
			js.put("IsIOSApp", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This is sent without an access token, and the answer arrives at onTaskComplete tagged
		// FACEBOOK_LOGIN.
		new VolleyRequest(this, this).makeRequest(
				com.android.volley.Request.Method.POST,
				URL.FACEBOOK_LOGIN.getUrl(), js, null, "", "FACEBOOK_LOGIN",
				true);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		try {
			if (tag.equals("FACEBOOK_LOGIN"))
				saveLogin(this, result, "FACEBOOK", fb_email);
		} catch (Exception e) {
			Log.v("Error", tag + " Error : " + e);
		}
	}

	/**
	 * Every sign-in ends here: saves the token, the refresh token that signs in again in place of
	 * the password, and who signed in; drops a password that an earlier version kept; starts the
	 * summary and token services, sets the alarm that the logout cancels and goes on to the home
	 * search.
	 */
	static void saveLogin(Activity activity, JSONObject response,
			String login_from, String login_id)
			throws JSONException {
		// getString throws if access_token, expires_in or token_type is missing, and that happens
		// before anything is committed. refresh_token uses optString, so a missing one does not
		// stop the sign-in.
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"home_swapper", Context.MODE_PRIVATE).edit();
		editor.putString("access_token", response.getString("access_token"));
		editor.putString("expires_time", response.getString("expires_in"));
		editor.putString("token_type", response.getString("token_type"));
		editor.putString("login_from", login_from);
		editor.putString("login_id", login_id);
		editor.putString("refresh_token", response.optString("refresh_token"));
		editor.remove("password");
		// commit() writes synchronously, so the new values are in place before the services below
		// start.
		editor.commit();

		activity.startService(new Intent(activity, MyService.class));
		activity.startService(new Intent(activity, RefreshTokenService.class));

		// request code 0 and this Intent, as the logout's cancel expects
		PendingIntent sender = PendingIntent.getBroadcast(activity, 0,
				new Intent(activity, MyBroadcast_Receiver.class), 0);
		AlarmManager alarmManager = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		// The alarm first fires fifteen minutes from now, then every fifteen minutes, and can wake
		// the device. A second sign-in builds an equal PendingIntent from the same Intent and
		// request code, so setRepeating replaces the earlier alarm instead of adding another.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, sender);

		activity.startActivity(new Intent(activity, SimpleSearch.class));
		// finish() removes the sign-in screen from the back stack, so Back from the search does
		// not return here.
		activity.finish();
	}
}
