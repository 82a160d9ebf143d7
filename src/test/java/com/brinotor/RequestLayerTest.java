/*
 * Robolectric tests of VolleyRequest and the URL constants, against the stub or a one-off local
 * HTTP server. They check that the base URL setting is used, that a stale token's popup logs the
 * user out, and how error bodies are handed back. They also check that bodies whose statuscode is
 * not accepted are dropped. send answers any path with a fixed status and body.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.android.volley.Request;
import com.brinotor.helper.Constants;
import com.brinotor.helper.MyService;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	final List<String> results = new ArrayList<>();

	@Before
	public void setUp() {
		stub();
	}

	@Test
	public void baseUrlSettingReachesEveryConstant() {
		// The system property must point at the local stub; every constant but the three excluded
		// ones must start with it, and LOGIN is the base followed by "token".
		String base = System.getProperty("brinotor.baseurl");
		assertTrue(base.startsWith("http://127.0.0.1:"));
		for (URL url : URL.values())
			if (url != URL.BASEIMAGEURL && url != URL.LOCAL_INFO_BASE_URL
					&& url != URL.GET_AMENITIES)
				assertTrue(url.name(), url.getUrl().startsWith(base));
		assertEquals(base + "token", URL.LOGIN.getUrl());
	}

	@Test
	public void staleTokenPopupLogsOut() throws Exception {
		Login login = SignInTest.signInWith("anna@example.com", "swap-anna");
		waitFor(login::isFinishing);
		// Clearing the stub's tokens makes the signed-in token stale.
		stub().tokens.clear();
		// Empties Robolectric's record of services started during sign-in.
		while (shadowOf(app()).getNextStartedService() != null)
			;
		Activity screen = Robolectric.buildActivity(Login.class).setup().get();
		new VolleyRequest(screen, (RequestCompleteListener<JSONObject>) (tag, result) -> results.add(tag)).makeRequest(
				Request.Method.GET, URL.SUMMARY_DATA.getUrl(), null, null,
				pref("access_token"), "SUMMARY_DATA", false);
		// The denied request must show the server's message. Pressing OK must clear the token,
		// mark a logout as pending, stop MyService, leave no alarm scheduled, open Login and
		// finish the screen. The listener must never be called.
		assertEquals("Authorization has been denied for this request", popupMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertEquals("", pref("access_token"));
		assertEquals("yes", pref(Constants.LOGOUT_PANDING));
		assertEquals(MyService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm());
		assertEquals(Login.class.getName(), nextScreen());
		assertTrue(screen.isFinishing());
		assertTrue(results.isEmpty());
	}

	/** Sends a request, through VolleyRequest, whose answer is the given status and body. */
	void send(int status, String body, String tag) throws Exception {
		// Port 0 lets the system pick a free port, so tests never clash over one.
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The content length is the exact byte count of the UTF-8 body.
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		echo.start();
		Activity screen = Robolectric.buildActivity(Login.class).setup().get();
		new VolleyRequest(screen,
				(RequestCompleteListener<JSONObject>) (t, result) -> results.add(t + " " + result))
				.makeRequest(Request.Method.GET, "http://127.0.0.1:" + echo.getAddress().getPort()
						+ "/api/x", null, null, "t", tag, true);
	}

	@Test
	public void serverErrorIsHandedBack() throws Exception {
		send(500, "{\"Message\":\"boom\"}", "LIKE_HOME");
		waitFor(() -> !results.isEmpty());
		// A 500 body is handed to the listener with its tag, wrapped as a string under the
		// message_responce key.
		assertEquals("LIKE_HOME {\"message_responce\":\"{\\\"Message\\\":\\\"boom\\\"}\"}",
				results.get(0));
	}

	@Test
	public void serverErrorOnSavedHomeShowsPopup() throws Exception {
		// With the SAVED_HOME tag, the same error must show a popup instead, and the listener is
		// not called.
		send(500, "boom", "SAVED_HOME");
		assertEquals("boom", popupMessage());
		assertTrue(results.isEmpty());
	}

	@Test
	public void bodyWithOtherStatuscodeIsDropped() throws Exception {
		send(200, "{\"statuscode\":\"409\"}", "B");
		// The pause gives the 409 reply time to arrive first, so a wrongly delivered "B" result
		// would show up before "A".
		Thread.sleep(500);
		send(200, "{\"statuscode\":\"204\"}", "A");
		waitFor(() -> !results.isEmpty());
		assertEquals("[A {\"statuscode\":\"204\"}]", results.toString());
	}
}
