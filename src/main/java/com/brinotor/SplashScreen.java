/*
 * Shows the splash layout, then after SPLASH_TIME_OUT milliseconds runs SplashScreen$1 with this
 * activity. The activity listens for both raw-string and JSON responses. A LOGIN string reply is
 * parsed into JSON, and a FACEBOOK_LOGIN reply is passed as it is, both to Login.saveLogin with
 * the stored login_id. Both handlers read preferences, which only initView sets.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.RequestCompleteStringListener;

import org.json.JSONObject;

/**
 * Shows the splash, then SplashScreen$1 opens Login or signs in again with the saved
 * refresh token or Facebook profile.
 */
public class SplashScreen extends Activity implements
		RequestCompleteStringListener<String>,
		RequestCompleteListener<JSONObject> {

	/**
	 * 2000 milliseconds between showing the layout and running SplashScreen$1.
	 */
	private static final int SPLASH_TIME_OUT = 2000;

	SharedPreferences preferences;
	SharedPreferences preferences_apptentive;
	String access_token = "";
	String login_from = "EMAIL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		new Handler().postDelayed(new SplashScreen$1(this), SPLASH_TIME_OUT);
	}

	void initView() {
		preferences = getSharedPreferences("home_swapper", Context.MODE_PRIVATE);
		// Read from the same home_swapper preferences that the sign-in responses are saved
		// through.
		access_token = preferences.getString("access_token", "");
		login_from = preferences.getString("login_from", "EMAIL");
		preferences_apptentive = getSharedPreferences("apptentive",
				Context.MODE_PRIVATE);
	}

	@Override
	public void onTaskStringComplete(String tag, String result) {
		// Any failure, including a reply that is not JSON or unset preferences, is only logged.
		try {
			if (tag.equals("LOGIN"))
				Login.saveLogin(this, new JSONObject(result), "EMAIL",
						preferences.getString("login_id", ""));
		} catch (Exception e) {
			Log.v("Error", tag + " Error : " + e);
		}
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		try {
			if (tag.equals("FACEBOOK_LOGIN"))
				Login.saveLogin(this, result, "FACEBOOK",
						preferences.getString("login_id", ""));
		} catch (Exception e) {
			Log.v("Error", tag + " Error : " + e);
		}
	}
}
