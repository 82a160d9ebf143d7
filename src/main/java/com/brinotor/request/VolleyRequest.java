/*
 * Sends JSON requests through the app's shared Volley queue, shows an optional blocking progress
 * dialog, and turns HTTP failures into alert pop-ups. Each instance holds the one callback set by
 * its constructor: makeRequest delivers JSONObject results to callback, and makeArrayRequest
 * delivers JSONArray results to callbackArray, so callers pair each method with the matching
 * constructor. Both methods store their params, token and progress flag in fields, add auth
 * headers when the token is non-empty, and queue with a 60-second timeout. A 401 opens a pop-up
 * whose OK button logs the user out and restarts at Login.
 */
package com.brinotor.request;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.brinotor.Login;
import com.brinotor.R;
import com.brinotor.helper.Constants;
import com.brinotor.helper.MyBroadcast_Receiver;
import com.brinotor.helper.MyService;
import com.brinotor.webservice.AppController;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyRequest {
	private RequestCompleteListener<JSONObject> callback;
	private RequestCompleteArrayListner<JSONArray> callbackArray;
	private Context context;
	/**
	 * Every request built here reports IMMEDIATE through getPriority.
	 */
	private Request.Priority mPriority = Request.Priority.IMMEDIATE;
	private ProgressDialog pDialog;
	/**
	 * Overwritten by each make call; the queued request's getParams reads this field when Volley
	 * calls it, not the argument passed in.
	 */
	private HashMap<String, String> requestparams = null;
	private String access_token = "";
	private SharedPreferences preferences;
	public Dialog alert;

	public VolleyRequest(Context context,
			RequestCompleteArrayListner<JSONArray> callbackArray) {
		this.callbackArray = callbackArray;
		this.context = context;
		// Opened here, but the logout handler replaces this field with the "home_swapper" file,
		// which is where it clears the token.
		preferences = context.getSharedPreferences("access_token",
				Context.MODE_PRIVATE);
		// One dialog per instance, reused across requests; hideProgressDialog dismisses it.
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
	}

	public VolleyRequest(Context context,
			RequestCompleteListener<JSONObject> callback) {
		this.callback = callback;
		this.context = context;
		preferences = context.getSharedPreferences("access_token",
				Context.MODE_PRIVATE);
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
	}

	/**
	 * Shows the shared dialog with the progressdialog layout on a transparent background, and
	 * returns that same pDialog, so hideProgressDialog also dismisses it. A BadTokenException,
	 * raised when the context's window can no longer host a dialog, is ignored.
	 */
	public ProgressDialog createProgressDialog(Context mContext) {

		try {
			pDialog.show();
		} catch (WindowManager.BadTokenException e) {

		}
		pDialog.setCancelable(false);
		pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pDialog.setContentView(R.layout.progressdialog);

		return pDialog;
	}

	private void showProgressDialog() {
		// The isShowing check lets back-to-back requests share one dialog without showing it
		// twice.
		if (!pDialog.isShowing()) {
			try {
				pDialog.show();
			} catch (WindowManager.BadTokenException e) {

			}
		}
	}

	private void hideProgressDialog() {
		// Dismisses only when showing, so the error paths can call this twice, as they do for 401
		// and 500.
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	boolean progress = true;
	RequestFuture<JSONObject> future = RequestFuture.newFuture();

	/**
	 * Sends a request whose response is a JSONArray and passes it to callbackArray. access_token
	 * must be non-null. The dialog, when requested, is dismissed on success and on every error path.
	 */
	public void makeArrayRequest(int Type, String URL, JSONArray json,
			final HashMap<String, String> params, final String access_token,
			final String tag, final boolean progress) {
		// The listeners below read the final parameter, not this field, so each request hides the
		// dialog by its own flag.
		this.progress = progress;
		requestparams = params;
		this.access_token = access_token;
		if (progress)
			showProgressDialog();

		JsonArrayRequest objectRequest = new JsonArrayRequest(Type, URL, json,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {

						if (progress)
							hideProgressDialog();
						// A throwing callback is caught and logged here, so its exception doesn't
						// propagate into Volley's delivery.
						try {

							Log.v("ShowView", tag
									+ " Response : "
									+ response.toString());

								callbackArray.onTaskCompleteArray(tag, response);

						} catch (Exception e) {

							Log.v("Error", tag + " Error : " + e);

						}
					}
				}, new Response.ErrorListener() {
					private String responseString;

					@Override
					public void onErrorResponse(VolleyError error) {

						VolleyLog.d("Error ", "Error: " + error.toString());
						System.out.println("====Error=" + error.toString());

						error.printStackTrace();
						// Null when no HTTP reply arrived, as with a timeout or no connection;
						// that case ends in the generic message below.
						NetworkResponse networkResponse = error.networkResponse;
						if (networkResponse == null) {

							Log.e("", error.toString());

						}

						try {
							Log.v("ShowView", tag + " networkResponse : "
									+ networkResponse);
							if (networkResponse != null) {
								Log.v("", ".getResponseError code :"
										+ networkResponse.statusCode);

								// The error body is decoded with the charset named in its headers.
								responseString = new String(
										networkResponse.data,
										HttpHeaderParser
												.parseCharset(networkResponse.headers));
								Log.v("", ".getResponseError body :"
										+ responseString);

								// Code mapping: 401 opens the logout pop-up, 500 and any unlisted
								// code such as 403 show the raw body, and 400, 404 and 503 show a
								// generic message.
								if (networkResponse.statusCode == 401) {
									if (progress)
										hideProgressDialog();

									AuthorizationAlertPopUp(
											"Alert",
											"Authorization has been denied for this request",
											VolleyRequest.this.context);

								} else if (networkResponse.statusCode == 500) {
									if (progress)
										hideProgressDialog();

									Constants.AlertPopUp("Alert",
											responseString,
											VolleyRequest.this.context);
								} else if (networkResponse.statusCode == 503) {
									Constants.AlertPopUp("Alert",
											"Oops, something went wrong.",
											VolleyRequest.this.context);
								} else if (networkResponse.statusCode == 400) {
									Constants.AlertPopUp("Alert",
											"Oops, something went wrong.",
											VolleyRequest.this.context);
								} else if (networkResponse.statusCode == 404) {
									Constants.AlertPopUp("Alert",
											"Oops, something went wrong.",
											VolleyRequest.this.context);
								} else {
									Constants.AlertPopUp("Alert",
											responseString,
											VolleyRequest.this.context);
								}
							} else {
								Constants.AlertPopUp("Alert",
										"Oops, something went wrong.",
										VolleyRequest.this.context);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Closes the dialog after every branch, even after a caught exception; for
						// 401 and 500 the earlier hide already ran, so this does nothing.
						if (progress)
							hideProgressDialog();

					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				return requestparams;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Both headers are sent only with a non-empty token.
				if (!access_token.equals("")) {
					headers.put("X-Requested-With", "XMLHttpRequest");
					headers.put("Authorization", "bearer " + access_token);
				}
				return headers;
			}

			@Override
			public Priority getPriority() {
				return mPriority;
			}
		};
		// 60,000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		objectRequest
				.setRetryPolicy(new DefaultRetryPolicy(60000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(objectRequest, "REQUEST");
	}

	/**
	 * Sends a request whose response is a JSONObject and passes it to callback. Dialog, header,
	 * timeout and queue handling match makeArrayRequest; it also filters on a statuscode field and
	 * can hand 500 bodies to the caller.
	 */
	public void makeRequest(int Type, String URL, JSONObject json,
			final HashMap<String, String> params, final String access_token,
			final String tag, final boolean progress) {
		this.progress = progress;
		requestparams = params;
		this.access_token = access_token;
		if (progress)
			showProgressDialog();

		JsonObjectRequest objectRequest = new JsonObjectRequest(Type, URL,

		json, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				if (progress)
					hideProgressDialog();
				try {

					Log.v("ShowView", tag
							+ " Response : "
							+ response.toString());

					// A body with a "statuscode" field reaches the callback only when it is "200"
					// or "204"; any other value, such as "404", gets no callback and no pop-up. A
					// body without the field always goes to the callback.
					if (response.has("statuscode")) {
						if (response.getString("statuscode").equals("204")) {
							callback.onTaskComplete(tag, response);
						} else if (response.getString("statuscode").equals(
								"200")) {
							callback.onTaskComplete(tag, response);
						}
					} else {
						callback.onTaskComplete(tag, response);
					}

				} catch (Exception e) {

					Log.v("Error", tag + " Error : " + e);

				}
			}
		}, new Response.ErrorListener() {
			private String responseString;

			@Override
			public void onErrorResponse(VolleyError error) {

				VolleyLog.d("Error ", "Error: " + error.toString());
				System.out.println("====Error=" + error.toString());

				error.printStackTrace();
				NetworkResponse networkResponse = error.networkResponse;
				if (networkResponse == null) {

					Log.e("", error.toString());

				}

				try {
					Log.v("ShowView", tag + " networkResponse : "
							+ networkResponse);
					if (networkResponse != null) {
						Log.v("", ".getResponseError code :"
								+ networkResponse.statusCode);

						responseString = new String(networkResponse.data,
								HttpHeaderParser
										.parseCharset(networkResponse.headers));
						Log.v("", ".getResponseError body :" + responseString);

						if (networkResponse.statusCode == 401) {
							if (progress)
								hideProgressDialog();

							AuthorizationAlertPopUp("Alert",
									"Authorization has been denied for this request",
									VolleyRequest.this.context);

						} else if (networkResponse.statusCode == 500) {
							if (progress)
								hideProgressDialog();
							// Server errors are handed to the caller, except for saved homes
							if (tag.equals("SAVED_HOME")) {
								Constants.AlertPopUp("Alert", responseString,
										VolleyRequest.this.context);
							} else {
								// The caller gets {"message_responce": body} instead of a server
								// reply, so callbacks must check for that key.
								JSONObject obj = new JSONObject();
								obj.put("message_responce", responseString);
								callback.onTaskComplete(tag, obj);
							}
						} else if (networkResponse.statusCode == 503) {
							Constants.AlertPopUp("Alert",
									"Oops, something went wrong.",
									VolleyRequest.this.context);
						} else if (networkResponse.statusCode == 400) {
							Constants.AlertPopUp("Alert",
									"Oops, something went wrong.",
									VolleyRequest.this.context);
						} else {
							// Unlike makeArrayRequest, a 404 lands here and shows the raw body.
							Constants.AlertPopUp("Alert", responseString,
									VolleyRequest.this.context);
						}
					} else {
						// No HTTP reply at all, so there is no body to show.
						Constants.AlertPopUp("Alert",
								"Oops, something went wrong.",
								VolleyRequest.this.context);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (progress)
					hideProgressDialog();

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return requestparams;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				if (!access_token.equals("")) {
					headers.put("X-Requested-With", "XMLHttpRequest");
					headers.put("Authorization", "bearer " + access_token);
				}
				return headers;
			}

			@Override
			public Priority getPriority() {
				return mPriority;
			}
		};
		objectRequest
				.setRetryPolicy(new DefaultRetryPolicy(60000,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(objectRequest, "REQUEST");
	}

	/**
	 * Builds a dialog from alert_popup that can't be cancelled or dismissed by touch, so OK is the
	 * only way out; each call replaces the dialog held in alert.
	 */
	public void AuthorizationAlertPopUp(String title, String message,
			final Context activity) {
		alert = new Dialog(activity);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.setContentView(R.layout.alert_popup);
		TextView tv_error_header = (TextView) alert
				.findViewById(R.id.tv_error_header);
		TextView tv_error_message = (TextView) alert
				.findViewById(R.id.tv_error_message);
		Button button_ok = (Button) alert.findViewById(R.id.button_ok);
		tv_error_header.setText(title);
		tv_error_message.setText(message);
		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout
				context.stopService(new Intent(context, MyService.class));
				// Clears the session in the "home_swapper" file: LOGOUT_PANDING becomes "yes" and
				// access_token becomes empty; commit writes synchronously, before Login starts.
				preferences = context.getSharedPreferences("home_swapper",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(Constants.LOGOUT_PANDING,"yes");
				editor.putString("access_token", "");
				editor.commit();
				Intent intent_reciver = new Intent(context,
						MyBroadcast_Receiver.class);
				// Cancels the alarm only if it was set with an equal PendingIntent: the same
				// MyBroadcast_Receiver target and request code 0.
				PendingIntent sender = PendingIntent.getBroadcast(context, 0,
						intent_reciver, 0);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(sender);
				ShortcutBadger.removeCount(context);
				Intent intent = new Intent(context, Login.class);
				// CLEAR_TASK with NEW_TASK leaves Login as the only activity in the task, so Back
				// can't return to earlier screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// The finish call below casts context, so this pop-up needs the instance to have
				// been built with an Activity context.
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});
		alert.show();
	}
}
