/*
 * Checks what the launcher activity does after its splash delay, depending on what the preferences
 * hold. With no token it opens Login, and a saved email or Facebook sign-in gets a fresh token
 * from the stub. With no network the old token stays and a toast appears. Each test seeds
 * preferences with TestSupport.signIn before calling launch.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		stub();
	}

	@Test
	public void withoutTokenOpensLogin() throws Exception {
		launch();
		assertEquals(Login.class.getName(), nextScreen());
	}

	@Test
	public void savedEmailSignInGetsNewToken() throws Exception {
		String old = signIn("anna@example.com");
		Activity splash = launch();
		// The saved token changes asynchronously, so the looper is idled until it differs from the
		// seeded one.
		waitFor(() -> !old.equals(pref("access_token")));
		assertTrue(stub().tokens.containsKey(pref("access_token")));
		assertEquals("EMAIL", pref("login_from"));
		assertEquals(1, app().getSharedPreferences("apptentive", Context.MODE_PRIVATE)
				.getInt("app_open_count", 0));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void savedFacebookSignInGetsNewToken() throws Exception {
		String old = signIn("ben@example.com");
		// The fb_id must be the facebookId of ben's account in the stub's data, since the stub
		// looks up Facebook sign-ins by that field.
		prefs().edit().putString("login_from", "FACEBOOK").putString("fb_id", "100202").commit();
		launch();
		waitFor(() -> !old.equals(pref("access_token")));
		assertEquals("ben@example.com",
				stub().tokens.get(pref("access_token")).get("email").getAsString());
		assertEquals("FACEBOOK", pref("login_from"));
	}

	@Test
	public void offlineStartSaysNoConnection() throws Exception {
		String token = signIn("anna@example.com");
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		launch();
		assertEquals("No Connection available", ShadowToast.getTextOfLatestToast());
		assertEquals(token, pref("access_token"));
	}
}
