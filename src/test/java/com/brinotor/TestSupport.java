/*
 * Holds the helpers that the Robolectric tests share. stub returns one server for the whole JVM,
 * so its issued tokens and list changes outlive a test, while preferences read through prefs and
 * pref belong to each test's fresh application. signIn seeds those preferences, and launch and
 * open build activities from intents. waitFor and popupMessage pump the main looper until a
 * condition holds.
 */
package com.brinotor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import webapi.WebApiStub;

/** Starts the web API's replacement once and waits for its answers on the main looper. */
public final class TestSupport {

	private TestSupport() {
	}

	public static WebApiStub stub() {
		try {
			return WebApiStub.start();
		} catch (Exception e) {
			// Turns an IOException from reading the data file or binding the port into a test
			// failure, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static SharedPreferences prefs() {
		return app().getSharedPreferences("home_swapper", Context.MODE_PRIVATE);
	}

	public static String pref(String key) {
		return prefs().getString(key, null);
	}

	/** Saves the tokens the stub has just issued for this account, as a sign-in would. */
	public static String signIn(String email) {
		// Calls the stub directly, so no request is made and only the access token, login id and
		// refresh token are saved; an email missing from the data file makes find return null and
		// token fail on it.
		JsonObject answer = stub().token(stub().find("accounts", "email", email));
		String token = answer.get("access_token").getAsString();
		prefs().edit().putString("access_token", token).putString("login_id", email)
				.putString("refresh_token", answer.get("refresh_token").getAsString()).commit();
		return token;
	}

	/** Builds and resumes the activity that the intent names. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the app from its launcher intent and lets the splash delay pass. */
	public static Activity launch() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
		Activity activity = open(main.setClassName(app(), info.activityInfo.name));
		// Advances the looper clock by three seconds and runs whatever falls due, so the splash's
		// next screen is started only if its delay fits in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return activity;
	}

	/** The screen the app started last, or null. */
	public static String nextScreen() {
		// Each call removes the intent it returns, so repeated calls walk through the started
		// activities in order.
		Intent next = shadowOf(app()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** A finger's drag over the view from one point to the other. */
	public static void drag(View view, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		// Makes four moves at quarter steps, 10 ms apart: from (0,0) to (100,40) they land at
		// (25,10), (50,20), (75,30) and (100,40), and the up event follows at 50 ms.
		for (int i = 1; i <= 4; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** Waits for the alert popup and returns its message. */
	public static String popupMessage() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_message) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_message))
				.getText().toString();
	}
}
