/*
 * Robolectric tests of the my-swaps list. The toggle must switch the list between the saved list,
 * the liked list and a third list, and each must load from the server. The swipe menu on a row
 * must remove the home or move it to another list, at the server and on screen. A row tap must
 * open the home's details, and its image must open a full-screen pager. openList must run first in
 * each test, because it fills screen and account. serverList and shown read the server side and
 * the screen side for comparison.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotor.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MySwapsTest {

	LikeDontLikeSaveList screen;
	JsonObject account;

	@Before
	public void setUp() {
		stub();
	}

	/**
	 * Waits for the first rows, so a test can use rowItems.get(0) at once.
	 */
	void openList(String email) {
		signIn(email);
		account = stub().find("accounts", "email", email);
		screen = Robolectric.buildActivity(LikeDontLikeSaveList.class).setup().get();
		waitFor(() -> !screen.rowItems.isEmpty());
	}

	/** The addresses on the account's list at the server. */
	List<String> serverList(String list) {
		List<String> addresses = new ArrayList<>();
		for (JsonElement entry : account.getAsJsonArray(list))
			addresses.add(stub().find("homes", "id",
						entry.getAsJsonObject().get("homeId").getAsString()).get("address").getAsString());
		return addresses;
	}

	/**
	 * Builds every adapter row view to read its address, including rows that are off screen.
	 */
	List<String> shown() {
		ListView list = screen.findViewById(R.id.listView_home);
		List<String> addresses = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			addresses.add(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.textView_address)).getText().toString());
		return addresses;
	}

	String count() {
		return ((TextView) screen.findViewById(R.id.textView_listhome_conut)).getText().toString();
	}

	@Test
	public void toggleLoadsEachList() {
		openList("anna@example.com");
		// the rows fit on the screen, so the second page loads at once
		waitFor(() -> screen.rowItems.size() == account.getAsJsonArray("saved").size());
		assertEquals(serverList("saved"), shown());
		// The counter shows the row count followed by "homes".
		assertEquals(account.getAsJsonArray("saved").size() + " homes", count());
		ViewGroup toggle = screen.findViewById(R.id.toggleButton);
		toggle.getChildAt(1).performClick();
		waitFor(() -> screen.rowItems.size() == account.getAsJsonArray("liked").size());
		assertEquals(serverList("liked"), shown());
		// For Anna the third list is empty, so the counter reads "No homes" and no rows are shown.
		toggle.getChildAt(2).performClick();
		waitFor(() -> count().equals("No homes"));
		assertTrue(shown().isEmpty());
	}

	/** Swipes the first row to the left and answers its menu items' views. */
	ViewGroup swipeFirstRow() {
		SwipeMenuListView list = screen.findViewById(R.id.listView_home);
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		drag(list, 300, y, 100, y);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("Remove", ((TextView) menu.getChildAt(0)).getText().toString());
		assertEquals("More", ((TextView) menu.getChildAt(1)).getText().toString());
		return menu;
	}

	@Test
	public void swipeMenuRemoveDeletesHomeAtServerAndOnScreen() {
		openList("ben@example.com");
		String home = screen.rowItems.get(0).getHome_id();
		swipeFirstRow().getChildAt(0).performClick();
		// The first row changing shows the removed home has left the screen list.
		waitFor(() -> !screen.rowItems.get(0).getHome_id().equals(home));
		assertFalse(stub().onList(account, "saved", home));
		// The prefix check accepts either the singular or the plural wording, and the count must
		// match the server's saved list after removal.
		assertTrue(count().startsWith(account.getAsJsonArray("saved").size() + " home"));
	}

	@Test
	public void swipeMenuMoreMovesHomeToChosenList() {
		openList("ben@example.com");
		String home = screen.rowItems.get(0).getHome_id();
		swipeFirstRow().getChildAt(1).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Move to Liked", dialog.getItems()[0].toString());
		// Choosing the first dialog item must move the home off saved and onto liked at the
		// server.
		dialog.clickOnItem(0);
		waitFor(() -> !screen.rowItems.get(0).getHome_id().equals(home));
		assertTrue(stub().onList(account, "liked", home));
		assertFalse(stub().onList(account, "saved", home));
	}

	@Test
	public void rowTapOpensHomeDetailThatPagesImagesToFullScreen() throws Exception {
		openList("anna@example.com");
		ListView list = screen.findViewById(R.id.listView_home);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = shadowOf(app()).getNextStartedActivity();
		String homeId = screen.rowItems.get(0).getHome_id();
		assertEquals(homeId, detail.getStringExtra("HOME_ID"));

		HomeDetail home = (HomeDetail) open(detail);
		JsonObject expected = stub().find("homes", "id", homeId);
		waitFor(() -> home.textView_address.getText().length() > 0);
		assertEquals(expected.get("address").getAsString(), home.textView_address.getText().toString());
		assertEquals(expected.get("bedrooms").getAsString() + " bedrooms",
				home.textView_bedrooms.getText().toString());
		// Idling lets the image pager create its first page before that page's image is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		home.viewPager_images.getChildAt(0).findViewById(R.id.home_deatial_image).performClick();
		Intent full = shadowOf(app()).getNextStartedActivity();
		ArrayList<String> images = full.getStringArrayListExtra("HOME_IMAGES");
		assertEquals(expected.getAsJsonArray("images").size(), images.size());
		// Only the suffix is compared, because the extra carries a longer string that ends with
		// the stub's image name.
		assertTrue(images.get(0).endsWith(expected.getAsJsonArray("images").get(0).getAsString()));
		ViewPager pager = open(full).findViewById(R.id.viewPager_full_images);
		assertEquals(images.size(), pager.getAdapter().getCount());
	}
}
