/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
 * It makes no network call; see LoginManager for how it signs in.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** A "me" request: answers the requested fields of the token's profile. */
public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken,
			GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/**
	 * Unlike the SDK's Graph API network call, this copies the requested fields from the token's
	 * profile and answers on the main looper.
	 */
	public void executeAsync() {
		final JSONObject object = new JSONObject();
		try {
			for (String field : parameters.getString("fields", "id").split(",")) {
				String name = field.trim();
				if (accessToken.profile.has(name))
					object.put(name, accessToken.profile.get(name));
			}
		} catch (JSONException e) {
			throw new FacebookException(e.toString());
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(object, new GraphResponse());
			}
		});
	}
}
