/*
 * Receives the Facebook profile of the user who just logged in, copies its email, id and gender
 * into the login activity, and then asks it to update its UI.
 */
package com.brinotor;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class Login$2$1 implements GraphRequest.GraphJSONObjectCallback {
	final Login$2 loginCallback;

	Login$2$1(Login$2 loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onCompleted(JSONObject object,
			GraphResponse response) {
		System.out.println("=======" + object);
		// If any of the three fields is missing, getString throws and updateUI is skipped; fields
		// copied before the failure stay set.
		try {
			loginCallback.activity.fb_email = object.getString("email");
			loginCallback.activity.fb_id = object.getString("id");
			loginCallback.activity.fb_gender = object.getString("gender");

			loginCallback.activity.updateUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
