/*
 * Handles the result of a Facebook login. Cancel and authorization errors show an alert only while
 * an action is pending, then clear it. Success runs the pending action, keeps the token string,
 * and starts an asynchronous profile request whose reply goes to Login$2$1.
 */
package com.brinotor;

import android.app.AlertDialog;
import android.os.Bundle;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class Login$2 implements FacebookCallback<LoginResult> {
	final Login activity;

	Login$2(Login activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		if (activity.pendingAction != Login.PendingAction.NONE) {
			showAlert();
			// Cleared after the alert, so a second cancel with nothing pending shows nothing.
			activity.pendingAction = Login.PendingAction.NONE;
		}
	}

	@Override
	public void onError(FacebookException exception) {
		// Other kinds of FacebookException are not reported here.
		if (activity.pendingAction != Login.PendingAction.NONE
				&& exception instanceof FacebookAuthorizationException) {
			showAlert();
			activity.pendingAction = Login.PendingAction.NONE;
		}
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		activity.handlePendingAction();
		activity.fb_accesstoken = loginResult.getAccessToken().getToken();

		GraphRequest request = GraphRequest.newMeRequest(
				loginResult.getAccessToken(),
				new Login$2$1(this));
		Bundle parameters = new Bundle();
		// Login$2$1 reads only email, id and gender from the fields requested here.
		parameters.putString("fields", "id,name,email,gender, birthday");
		request.setParameters(parameters);
		request.executeAsync();
	}

	private void showAlert() {
		new AlertDialog.Builder(activity).setTitle(R.string.cancelled)
				.setMessage(R.string.permission_not_granted)
				.setPositiveButton(R.string.ok, null).show();
	}
}
