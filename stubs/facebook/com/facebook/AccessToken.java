/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
 * It makes no network call; see LoginManager for how it signs in.
 */
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
	private final String token;
	/** the signed-in profile, whose fields GraphRequest answers */
	final JSONObject profile;

	/**
	 * Unlike the SDK's constructor, this one takes a profile.
	 */
	public AccessToken(String token, JSONObject profile) {
		this.token = token;
		this.profile = profile;
	}

	public String getToken() {
		return token;
	}
}
