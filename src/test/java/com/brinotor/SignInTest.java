/*
 * Checks the Login screen's email and Facebook sign-in on Robolectric against the web API stub.
 * Each test fills in or clicks the screen, then idles the main looper until the activity finishes
 * or a popup appears. It then checks what was saved in preferences, which tokens the stub issued,
 * which services and alarm were started and which screen comes next. The Facebook tests steer the
 * stub LoginManager through the "facebook.profile" system property, which must be cleared
 * afterwards because a missing property is what makes that stub cancel.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.EditText;

import com.brinotor.helper.MyService;
import com.brinotor.helper.RefreshTokenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void setUp() {
		// Starts the shared stub on the first test only; later calls return the same server, so
		// tokens issued in one test stay valid in the next.
		stub();
	}

	/**
	 * Does not wait: the click only starts the sign-in, so callers must idle the main looper,
	 * through waitFor or popupMessage, before checking anything.
	 */
	static Login signInWith(String email, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.editText_email)).setText(email);
		((EditText) login.findViewById(R.id.editText_password)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		return login;
	}

	@Test
	public void emailSignInSavesSessionAndStartsServices() {
		Login login = signInWith("anna@example.com", "swap-anna");
		waitFor(login::isFinishing);
		assertTrue(stub().tokens.containsKey(pref("access_token")));
		assertEquals("anna@example.com", pref("login_id"));
		assertNull(pref("password"));
		// The stub removes a refresh token when it is used, so finding it still there also shows
		// no refresh happened during sign-in.
		assertTrue(stub().refreshTokens.containsKey(pref("refresh_token")));
		assertEquals("20", pref("expires_time"));
		assertEquals("bearer", pref("token_type"));
		assertEquals("EMAIL", pref("login_from"));
		// getNextStartedService hands out services in start order, so MyService must be started
		// before RefreshTokenService for both asserts to pass.
		assertEquals(MyService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(RefreshTokenService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertNotNull(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm());
		assertEquals(SimpleSearch.class.getName(), nextScreen());
	}

	@Test
	public void facebookSignInExchangesProfileForToken() {
		System.setProperty("facebook.profile", "{\"id\":\"100201\",\"email\":\"anna@example.com\","
				+ "\"gender\":\"female\",\"name\":\"Anna Berg\"}");
		try {
			Login login = Robolectric.buildActivity(Login.class).setup().get();
			login.findViewById(R.id.button_facebook).performClick();
			waitFor(login::isFinishing);
		} finally {
			System.clearProperty("facebook.profile");
		}
		assertEquals("anna@example.com",
				stub().tokens.get(pref("access_token")).get("email").getAsString());
		assertEquals("FACEBOOK", pref("login_from"));
		assertEquals("100201", pref("fb_id"));
		assertEquals("female", pref("gender"));
		assertEquals(MyService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(RefreshTokenService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void cancelledFacebookSignInShowsAlert() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.button_facebook).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(login.getString(R.string.cancelled),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(Login.PendingAction.NONE, login.pendingAction);
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsServerError() {
		signInWith("anna@example.com", "wrong");
		assertEquals("The user name or password is incorrect.", popupMessage());
		assertNull(pref("access_token"));
	}
}
