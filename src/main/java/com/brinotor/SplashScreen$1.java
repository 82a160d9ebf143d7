/*
 * Decides where the app goes after the splash. With no stored access token it opens the login
 * screen. Otherwise, when online, it counts this app open and logs in again: email users send
 * their stored refresh token, and Facebook users resend their stored profile with the Facebook
 * access token. Both request objects are given the activity.
 */
package com.brinotor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.brinotor.helper.Constants;
import com.brinotor.request.VolleyRequest;
import com.brinotor.request.VolleyStringRequest;
import com.brinotor.webservice.URL;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SplashScreen$1 implements Runnable {
	final SplashScreen activity;

	SplashScreen$1(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initView();

		// An empty stored token sends the user to Login, and the splash is finished so Back does
		// not return to it.
		if (activity.access_token.equals("")) {

			Intent i = new Intent(activity, Login.class);
			activity.startActivity(i);
			activity.overridePendingTransition(R.anim.fade_slide_in, R.anim.fade_slide_out);
			activity.finish();
		}

		else {
			// Without a connection only a message is shown, and the splash stays open.
			if (Constants.isInternetOn(activity)) {

				// The open count starts at 0 when unset, so the first online launch stores 1; it
				// is counted only on this online, logged-in path.
				int app_count = activity.preferences_apptentive.getInt("app_open_count", 0) + 1;
				SharedPreferences.Editor edit = activity.preferences_apptentive.edit();
				edit.putInt("app_open_count", app_count);
				// commit writes at once, so the count is saved before any request starts.
				edit.commit();

				System.out.println("===app_count==" + app_count);

				// Any login_from value other than EMAIL takes the Facebook path.
				if (activity.login_from.equals("EMAIL")) {
					HashMap<String, String> js = new HashMap<>();
					js.put("grant_type", "refresh_token");
					js.put("refresh_token",
							activity.preferences.getString("refresh_token", ""));
					// log the request without the refresh token
					HashMap<String, String> loggedJs = new HashMap<>(js);
					// Only the copy is masked, so the log shows "***" while js still carries the
					// real refresh token to the request.
					loggedJs.put("refresh_token", "***");
					Log.v("ShowView", "Login Request JSON :" + loggedJs);
					System.out.println("=====Login Request JSON :=" + loggedJs);
					VolleyStringRequest volleyStringRequest_login = new VolleyStringRequest(
							activity, activity);
					// The map goes in the fourth argument here, while the Facebook path puts its
					// JSONObject in the third; the tags LOGIN and FACEBOOK_LOGIN tell the two
					// calls apart.
					volleyStringRequest_login.makeRequest(
							com.android.volley.Request.Method.POST,
							URL.LOGIN.getUrl(), null, js, "", "LOGIN", false);
				} else {
					JSONObject js = new JSONObject();

					// A failed put is only printed, and the request is still sent with the fields
					// added so far.
					try {
						js.put("birthday", "");
						js.put("email",
								activity.preferences.getString("login_id", ""));
						js.put("first_name",
								activity.preferences.getString(
										"fb_f_name", ""));
						js.put("last_name",
								activity.preferences.getString(
										"fb_l_name", ""));
						js.put("gender",
								activity.preferences
										.getString("gender", ""));
						js.put("id",
								activity.preferences
										.getString("fb_id", ""));
						js.put("Provider", "Facebook");
						js.put("AccessToken",
								activity.preferences.getString(
										"fb_access_token", ""));
						js.put("UserName", "");
						js.put("IsIOSApp", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// log the request without the access token
					try {
						// The copy is rebuilt from text so that masking AccessToken leaves the
						// real token in js.
						JSONObject loggedJs = new JSONObject(js.toString());
						loggedJs.put("AccessToken", "***");
						Log.v("ShowView", "FBLogin Request JSON :" + loggedJs);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					VolleyRequest volleyRequest_fbLogin = new VolleyRequest(
							activity, activity);
					volleyRequest_fbLogin.makeRequest(
							com.android.volley.Request.Method.POST,
							URL.FACEBOOK_LOGIN.getUrl(), js, null, "",
							"FACEBOOK_LOGIN", false);
				}

			} else
				Constants.showMessage("No Connection available", activity);
		}
	}
}
