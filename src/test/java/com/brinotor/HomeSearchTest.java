/*
 * Robolectric tests of the search flow, each starting from a stubbed server and a signed-in user.
 * The tests fill SimpleSearch's two autocomplete fields from the server's suggestions. They check
 * that picking a place stores its id and coordinates and that searching opens SimpleSearchList
 * with those values. They also check that the results pager loads the next page when it reaches
 * its last loaded home. choose drives a field end to end, and tap performs the pick.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	@Before
	public void setUp() {
		stub();
		signIn("anna@example.com");
	}

	/**
	 * Waiting for an exact suggestion count, such as 3 for "Bri", makes sure the server's answer
	 * for this prefix has arrived before the pick, and not an earlier, shorter list.
	 */
	static void choose(AutoCompleteTextView field, String typed, int suggestions, String place) {
		field.requestFocus();
		field.setText(typed);
		waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() == suggestions);
		tap(field, place);
		assertEquals(place, field.getText().toString());
	}

	/** Taps the shown row that names the place. */
	static void tap(AutoCompleteTextView field, String place) {
		// setListSelection marks the row whose item equals the place, and performCompletion then
		// puts that item into the field, as a user's tap on the row would.
		for (int i = 0; i < field.getAdapter().getCount(); i++)
			if (field.getAdapter().getItem(i).equals(place))
				field.setListSelection(i);
		field.performCompletion();
	}

	@Test
	public void typedPlacesFillSearchThatOpensResults() {
		SimpleSearch search = Robolectric.buildActivity(SimpleSearch.class).setup().get();
		choose(search.autoComplete_my_location, "camb", 1, "Cambridge");
		choose(search.autoComplete_their_location, "Bri", 3, "Bristol");
		// Picking a suggestion copies its id, name and coordinates onto the activity, and the test
		// reads those fields directly.
		assertEquals("1", search.my_location_id);
		assertEquals("Cambridge", search.my_location_name);
		assertEquals("2", search.their_location_id);
		assertEquals("51.4545", search.their_location_lat);
		// The search button must start SimpleSearchList, carrying the chosen place as string
		// extras.
		search.findViewById(R.id.button_search).performClick();
		Intent results = shadowOf(app()).getNextStartedActivity();
		assertEquals(SimpleSearchList.class.getName(), results.getComponent().getClassName());
		assertEquals("2", results.getStringExtra("THEIR_LOCATION_ID"));
		assertEquals("-2.5879", results.getStringExtra("THEIR_LOCATION_LNG"));
	}

	@Test
	public void tappedRowIsThePlaceItNamesAndPickLeavesListClosed() throws Exception {
		SimpleSearch search = Robolectric.buildActivity(SimpleSearch.class).setup().get();
		AutoCompleteTextView field = search.autoComplete_their_location;
		field.requestFocus();
		field.setText("Bri");
		waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() == 3);
		synchronized (stub()) { // the server answers "Bris" only after the tap
			field.append("s");
			// The pause lets the filter request for "Bris" go out, and idling runs the pending
			// main-thread work, so the tap lands on the old three-row list.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			tap(field, "Bristol");
		}
		assertEquals("Bristol", field.getText().toString());
		assertEquals("2", search.their_location_id);
		assertEquals("Bristol", search.their_location_name);
		// Once the lock is released, the one-row answer for "Bris" arrives; after it settles, the
		// popup must stay closed over the completed field.
		waitFor(() -> field.getAdapter().getCount() == 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(field.isPopupShowing());
	}

	@Test
	public void resultsCountMatchesAndLoadNextPageAtLastHome() {
		SimpleSearchList list = Robolectric.buildActivity(SimpleSearchList.class, new Intent()
				.putExtra("MY_LOCATION_ID", "1").putExtra("THEIR_LOCATION_ID", "2")).setup().get();
		// Three rows arrive while the counter reports 4 in all, so one more home is left on the
		// server for a later page.
		waitFor(() -> list.rowItems.size() == 3);
		assertEquals("1 of 4 Matches", list.textView_matches_count.getText().toString());
		assertEquals("75", list.rowItems.get(2).getMatch_percent());
		// Moving to index 2, the last loaded home, should trigger the request for the fourth.
		list.viewPager_home.setCurrentItem(2, true);
		// Robolectric draws no frames: run the pager's scroll as frames would
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			list.viewPager_home.computeScroll();
			return list.rowItems.size() == 4;
		});
		// The counter is one-based: position 2 reads "3 of 4".
		assertEquals("3 of 4 Matches", list.textView_matches_count.getText().toString());
	}
}
