/*
 * Holds preference key names and static helpers shared by the screens: a connectivity check, a
 * short toast, a custom alert dialog and two converters for JSON text that may be null. Nothing
 * keeps state, and each helper works only on its arguments.
 */
package com.brinotor.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brinotor.R;

/**
 * Preference keys of the "home_swapper" preferences and the small helpers every screen uses.
 */
public class Constants {

	public static final String LOGOUT_PANDING = "logout_panding";
	public static final String JSON_DATA = "json_data";
	public static final String USER_NAME = "user_name";
	public static final String WHO_LIKE_YOUR_HOME = "who_like_your_home";
	public static final String UNREAD_MESSAGES_COUNT = "unread_messages_count";
	public static final String SAVED_HOMES_COUNT = "saved_homes_count";
	public static final String LIKED_HOMES_COUNT = "liked_homes_count";
	public static final String PROFILE_STATUS = "profile_status";
	public static final String AWAITING_AUTHORISATION = "awaiting_authorisation";
	public static final String ATTENTION_NEEDED = "attention_needed";
	public static final String B2B_EXPIRYDATE = "b2b_expirydate";
	public static final String USER_HOME_ID = "user_home_id";

	/**
	 * Returns true only when there is an active network and it is connected; no active network
	 * gives false.
	 */
	public static boolean isInternetOn(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void showMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Needs a context that can show a window, such as a running Activity. The dialog has no title
	 * bar and a transparent window background so only the alert_popup layout shows, and OK just
	 * dismisses it.
	 */
	public static void AlertPopUp(String title, String message,
			Context context) {
		final Dialog alert = new Dialog(context);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alert.setContentView(R.layout.alert_popup);
		((TextView) alert.findViewById(R.id.tv_error_header)).setText(title);
		((TextView) alert.findViewById(R.id.tv_error_message))
				.setText(message);
		Button button_ok = (Button) alert.findViewById(R.id.button_ok);
		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * Turns both a real null and the text null, which JSONObject.getString returns for a JSON
	 * null, into an empty string. Any other value, even whitespace, comes back unchanged.
	 */
	public static String replaceNull(String value) {
		if (value == null || value.equals("null"))
			return "";
		return value;
	}

	/**
	 * Like replaceNull but also maps the empty value, so null, the text null and empty all give 0,
	 * while 12 stays 12.
	 */
	public static String replaceNullToZero(String value) {
		if (value == null || value.equals("null") || value.equals(""))
			return "0";
		return value;
	}
}
