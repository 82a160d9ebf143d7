/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
 * It makes no network call; see LoginManager for how it signs in.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in as the profile that the system property "facebook.profile" gives as JSON (id, email,
 * gender, name). With no profile set the sign-in is cancelled; a profile without an id is refused
 * with a FacebookAuthorizationException. The answer reaches the registered callback on the main
 * looper.
 */
public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * The SDK's version also takes a CallbackManager; here the last registered callback is the one
	 * used.
	 */
	public void registerCallback(FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * Ignores the activity and permissions; the SDK opens its login screen with them.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		final FacebookCallback<LoginResult> answer = callback;
		final String setting = System.getProperty("facebook.profile", "");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (setting.isEmpty()) {
					answer.onCancel();
					return;
				}
				try {
					JSONObject profile = new JSONObject(setting);
					profile.getString("id");
					answer.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(),
							profile)));
				} catch (JSONException e) {
					answer.onError(new FacebookAuthorizationException(e.getMessage()));
				}
			}
		});
	}
}
