/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
 * It makes no network call; see LoginManager for how it signs in.
 */
package com.facebook;

public abstract class AccessTokenTracker {

	/**
	 * Nothing in this stub calls it; the SDK calls it when the current token changes.
	 */
	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
			AccessToken currentAccessToken);
}
