/*
 * Robolectric tests for four screens: LikeMyHomeList (who liked my home, with pull-to-refresh and
 * paging), MatchPercentDetail, ReplyComment and WebViewActivity. The tests change the stub's JSON
 * directly to create server-side changes, then read the results from the adapters, the activity
 * fields and the stub's data. Shared settings changed by a test are restored in finally.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotor.bean.DiscussionRowIteam;
import com.brinotor.bean.HomeListRowItems;
import com.brinotor.bean.MatchPercentRowItems;
import com.brinotor.webservice.URL;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikesMatchReplyWebTest {

	@Before
	public void setUp() {
		stub();
	}

	/**
	 * Builds a fresh view for every adapter position with getView, so rows that are not on screen
	 * are read too.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.textView_user_name)).getText().toString());
		return names;
	}

	@Test
	public void peopleWhoLikeMyHomeReloadOnPull() {
		signIn("cara@example.com");
		LikeMyHomeList screen = Robolectric.buildActivity(LikeMyHomeList.class).setup().get();
		ListView list = screen.findViewById(R.id.listView_like_home);
		waitFor(() -> list.getAdapter().getCount() > 0);
		List<String> before = names(list);
		// The date shown for Dev's like must be formatted as day, short month and year.
		assertTrue(before.contains("Dev"));
		assertEquals("12 Nov 2026", ((TextView) list.getAdapter().getView(before.indexOf("Dev"),
				null, list).findViewById(R.id.textView_like_date)).getText().toString());

		// Adding a like of home 103 to Anna's account makes her a new liker on the next load; the
		// pull on the refresh frame must reload the list, which is then expected one row longer
		// with Anna first.
		stub().find("accounts", "email", "anna@example.com").getAsJsonArray("liked").add(
				JsonParser.parseString("{\"homeId\":\"103\",\"date\":\"2026-12-01T09:00:00\"}"));
		drag(screen.ptrFrame, 100, 40, 100, 400);
		waitFor(() -> list.getAdapter().getCount() == before.size() + 1);
		assertEquals("Anna", names(list).get(0));
	}

	@Test
	public void peopleWhoLikeMyHomeLoadNextPageAtEnd() {
		signIn("anna@example.com");
		JsonArray devLiked = stub().find("accounts", "email", "dev@example.com")
				.getAsJsonArray("liked");
		// With the page size set to 2 and Dev's extra like of home 101, the three likers need two
		// pages.
		JsonElement like = JsonParser.parseString(
				"{\"homeId\":\"101\",\"date\":\"2026-12-02T09:00:00\"}");
		devLiked.add(like);
		JsonElement pageSize = stub().data.get("pageSize");
		stub().data.addProperty("pageSize", 2);
		try {
			LikeMyHomeList screen = Robolectric.buildActivity(LikeMyHomeList.class).setup().get();
			ListView list = screen.findViewById(R.id.listView_like_home);
			waitFor(() -> list.getAdapter().getCount() > 0);
			// Selecting the last row reaches the end of the list, which must request the second
			// page.
			list.setSelection(list.getAdapter().getCount() - 1);
			waitFor(() -> list.getAdapter().getCount() >= 3);
			// Extra idle time lets any repeated end-of-list loads finish, so the exact three-name
			// check would catch duplicated rows.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(Arrays.asList("Ben", "Cara", "Dev"), names(list));
		} finally {
			stub().data.add("pageSize", pageSize);
			devLiked.remove(like);
		}
	}

	@Test
	public void matchCircleCountsToPercentAndRightSwipeCloses() {
		// A home with a 75 percent match and two match rows, passed to the screen as an extra.
		HomeListRowItems home = new HomeListRowItems("103", "27 Castle Hill, Lancaster", "3",
				"720", "Monthly", "75", "9", "", "", "", "", "", new ArrayList<>(),
				new ArrayList<>(Arrays.asList(new MatchPercentRowItems("Garden", "true", "false"),
						new MatchPercentRowItems("Pets allowed", "true", "true"))), "", "");
		MatchPercentDetail screen = Robolectric.buildActivity(MatchPercentDetail.class,
				new Intent().putExtra("HOME", home)).setup().get();
		// Two seconds of idling lets the circle finish counting up before its description is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("75% match", screen.circularProgressBar.getContentDescription().toString());
		ListView rows = screen.findViewById(R.id.listView_match);
		assertEquals(2, rows.getAdapter().getCount());
		// A left-to-right drag (x 40 to 400) across the detail layout must finish the screen.
		drag(screen.findViewById(R.id.layout_match_detail), 40, 300, 400, 300);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void replyNeedsTextThenReachesServerThread() {
		signIn("anna@example.com");
		DiscussionRowIteam comment = new DiscussionRowIteam("1", "8", "101", "1", "Ben", "",
				"Is the garden south facing?", "2026-11-20T10:00:00", "false", "false", "false",
				"false", "false", "false", "false", "", new ArrayList<>());
		ReplyComment screen = Robolectric.buildActivity(ReplyComment.class,
				new Intent().putExtra("COMMENT", comment)).setup().get();
		// Sending with an empty reply must show the popup and send nothing.
		screen.findViewById(R.id.button_send).performClick();
		assertEquals("Please enter comment text", popupMessage());

		((EditText) screen.findViewById(R.id.editText_reply_comment)).setText("Yes, sun all day.");
		screen.findViewById(R.id.button_send).performClick();
		// A reply with text must reach the server and finish the screen with RESULT_OK.
		waitFor(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The reply becomes the second post of the first wall thread, and its userId 7 is Anna's
		// user id on the stub.
		JsonObject thread = stub().data.getAsJsonArray("wall").get(0).getAsJsonObject();
		JsonObject reply = thread.getAsJsonArray("posts").get(1).getAsJsonObject();
		assertEquals("Yes, sun all day.", reply.get("message").getAsString());
		assertEquals("7", reply.get("userId").getAsString());
	}

	@Test
	public void webPageLoadsUrlAndBarHidesPast98() {
		WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("URL", URL.FORGET_PASSWORD.getUrl())).setup().get();
		assertEquals(URL.FORGET_PASSWORD.getUrl(), shadowOf(screen.webView).getLastLoadedUrl());
		shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 60);
		assertEquals(View.VISIBLE, screen.progressBar_webView.getVisibility());
		assertEquals(60, screen.progressBar_webView.getProgress());
		shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 99);
		assertEquals(View.GONE, screen.progressBar_webView.getVisibility());
	}
}
