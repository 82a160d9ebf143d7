/*
 * Asserts nothing: it prints the landing activity's class name, then the text and any hint of
 * every TextView under the window's decor view, in depth-first order.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the web API's replacement, starts the app from its
 * launcher intent on Robolectric, lets the splash pass and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		stub();
		launch();
		// launch only resumes the splash; this builds the activity the splash started.
		Activity screen = open(shadowOf(app()).getNextStartedActivity());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Button and EditText are TextView subclasses, so they print under their own class names;
	 * views that are neither TextView nor ViewGroup print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  " + view.getClass().getSimpleName() + " \"" + text.getText()
					+ "\"" + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
