/*
 * Tracks Facebook access token changes for the login screen; a change takes no action here.
 */
package com.brinotor;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class Login$1 extends AccessTokenTracker {
	final Login activity;

	Login$1(Login activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
			AccessToken currentAccessToken) {
	}
}
