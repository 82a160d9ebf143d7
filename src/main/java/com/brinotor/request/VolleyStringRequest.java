/*
 * Wraps a Volley StringRequest. makeRequest can show a blocking progress dialog, sends params as
 * the form body with a bearer token header, and queues the request on AppController under the
 * caller's tag. On success the raw body goes to the listener's onTaskStringComplete. On failure
 * the listener is not called and an alert shows instead. All calls on one instance share its
 * single dialog.
 */
package com.brinotor.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.brinotor.helper.Constants;
import com.brinotor.webservice.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a form request and hands the raw response body to the listener with the caller's tag.
 * On an error the server's error_description is shown in the alert popup.
 */
public class VolleyStringRequest {
	private RequestCompleteStringListener<String> callback;
	private Context context;
	/**
	 * Not cancelable, so the user cannot back out of it while a request runs.
	 */
	private ProgressDialog pDialog;

	public VolleyStringRequest(Context context,
			RequestCompleteStringListener<String> callback) {
		this.callback = callback;
		this.context = context;
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
	}

	/**
	 * The JSONObject is not sent: the params go as a form body.
	 */
	public void makeRequest(int Type, String URL, JSONObject json,
			final HashMap<String, String> params, final String access_token,
			final String tag, final boolean progress) {
		// If the window can no longer show the dialog, BadTokenException is caught and the request
		// still goes out without it.
		if (progress) {
			try {
				pDialog.show();
			} catch (WindowManager.BadTokenException e) {

			}
		}
		StringRequest stringRequest = new StringRequest(Type, URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Dismissed only when this call showed it, and before the listener runs.
						if (progress)
							pDialog.dismiss();
						Log.v("ShowView", tag + " Response received");
						callback.onTaskStringComplete(tag, response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (progress)
							pDialog.dismiss();
						// The fallback for timeouts, lost connections and error bodies without
						// error_description; in those cases networkResponse is null or carries no
						// such key.
						String message = "Oops, something went wrong.";
						NetworkResponse networkResponse = error.networkResponse;
						if (networkResponse != null) {
							try {
								// Decoded with the charset named in the response headers. A body
								// that is not JSON is only logged, and the fallback text stays.
								JSONObject body = new JSONObject(new String(
										networkResponse.data, HttpHeaderParser
												.parseCharset(networkResponse.headers)));
								if (body.has("error_description"))
									message = body.getString("error_description");
							} catch (Exception e) {
								Log.v("Error", tag + " Error : " + e);
							}
						}
						// Needs a context that can still show a dialog when the error arrives.
						Constants.AlertPopUp("Alert", message, context);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley encodes these as the form body only for methods that carry a body, such
				// as POST and PUT; null params send no body.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// With an empty token neither header is sent, X-Requested-With included.
				if (!access_token.equals("")) {
					headers.put("X-Requested-With", "XMLHttpRequest");
					headers.put("Authorization", "bearer " + access_token);
				}
				return headers;
			}
		};
		// A 60-second timeout per attempt, with Volley's default retry count and backoff
		// multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(stringRequest, tag);
	}
}
