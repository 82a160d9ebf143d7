/*
 * Checks the scheduled work of the background services against the stubbed server. MyService's
 * summary refresh must store the account's details in preferences. RefreshTokenService must renew
 * the access token through an e-mail login or a Facebook login.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;

import com.brinotor.helper.Constants;
import com.brinotor.helper.MyService;
import com.brinotor.helper.RefreshTokenService;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The services' timers run minutes apart, so each test runs the scheduled body itself. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Before
	public void setUp() {
		stub();
	}

	/**
	 * Creating the service runs its onCreate. The scheduled method is private and takes no
	 * arguments, so it is called through reflection. Destroying the service afterwards ends it, so
	 * it does not outlive the test.
	 */
	static void runScheduled(Class<? extends Service> type, String method) throws Exception {
		ServiceController<? extends Service> service = Robolectric.buildService(type).create();
		Method body = type.getDeclaredMethod(method);
		body.setAccessible(true);
		body.invoke(service.get());
		service.destroy();
	}

	@Test
	public void summaryRefreshSavesAccountState() throws Exception {
		signIn("anna@example.com");
		runScheduled(MyService.class, "callSummaryDataRequest");
		// The request finishes asynchronously, and USER_NAME is used as the sign that the summary
		// has been stored.
		waitFor(() -> pref(Constants.USER_NAME) != null);
		assertEquals("Anna", pref(Constants.USER_NAME));
		assertEquals("7", pref("user_id"));
		assertEquals("3", pref(Constants.UNREAD_MESSAGES_COUNT));
		assertEquals("1", pref("1"));
		assertEquals("101", pref(Constants.USER_HOME_ID));
		assertEquals("true", pref(Constants.PROFILE_STATUS));
		assertEquals("2027-06-30", pref(Constants.B2B_EXPIRYDATE));
	}

	@Test
	public void tokenRefreshByEmailSavesNewToken() throws Exception {
		String old = signIn("anna@example.com");
		prefs().edit().putString("expires_time", "20").commit();
		runScheduled(RefreshTokenService.class, "callEmailLogin");
		waitFor(() -> !old.equals(pref("access_token")));
		// Both new tokens must be ones the stub has issued.
		assertTrue(stub().tokens.containsKey(pref("access_token")));
		assertTrue(stub().refreshTokens.containsKey(pref("refresh_token")));
	}

	@Test
	public void tokenRefreshByFacebookSavesNewToken() throws Exception {
		String old = signIn("ben@example.com");
		// Marking the login as Facebook, with an fb_id, sends the refresh through
		// callFacebookLogin; the new token must belong to Ben's e-mail on the stub.
		prefs().edit().putString("login_from", "FACEBOOK").putString("fb_id", "100202")
				.putString("expires_time", "20").commit();
		runScheduled(RefreshTokenService.class, "callFacebookLogin");
		waitFor(() -> !old.equals(pref("access_token")));
		assertEquals("ben@example.com",
				stub().tokens.get(pref("access_token")).get("email").getAsString());
	}
}
