/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
 * It makes no network call; see LoginManager for how it signs in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
