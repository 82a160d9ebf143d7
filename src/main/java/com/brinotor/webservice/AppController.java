/*
 * Makes one process-wide instance reachable through a static field and sets up the image loader,
 * both in onCreate. getInstance returns null until onCreate has run. Every caller hands its
 * requests to addToRequestQueue, which builds the shared Volley queue on first use.
 */
package com.brinotor.webservice;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the one Volley queue every request goes through and sets up the image
 * loader once.
 */
public class AppController extends Application {

	private static final String TAG = AppController.class.getSimpleName();

	private static AppController mInstance;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public synchronized <T> void addToRequestQueue(Request<T> req, String tag) {
		if (mRequestQueue == null) {
			// The queue is created lazily under the method's lock, so two threads making the first
			// call still end up sharing one queue.
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// A null or empty tag falls back to the class's simple name, so no request is queued
		// untagged.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		mRequestQueue.add(req);
	}

	/**
	 * There is no analytics service in this build, so the event is logged.
	 */
	public void trackEvent(String category, String action, String label,
			String value) {
		Log.i(TAG, "event " + category + " / " + action + " / " + label
				+ " / " + value);
	}
}
