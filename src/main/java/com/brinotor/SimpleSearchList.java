/*
 * Shows the homes of a search result one per page in a ViewPager and fetches them from the
 * simple-search web service. onCreate sets up the pager and its adapter, then, if a network is up,
 * callMatchListRequest builds a GET URL from page_number and six location extras of the launching
 * intent and sends it with the saved access token. VolleyRequest reports back to onTaskComplete,
 * which appends each parsed home to rowItems, refreshes the pager and updates the match counter.
 * loading_more_match is cleared before each request and set again only when the response shows
 * that more pages exist.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinotor.bean.HomeListRowItems;
import com.brinotor.bean.MatchPercentRowItems;
import com.brinotor.helper.Constants;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The homes that match a search, one page each; the next page of results loads when the last
 * loaded home is reached.
 */
public class SimpleSearchList extends Activity implements RequestCompleteListener<JSONObject> {

	ViewPager viewPager_home;
	TextView textView_matches_count;
	/**
	 * Grows with each loaded page and is not cleared here; the pager adapter's count and pages
	 * come straight from it.
	 */
	ArrayList<HomeListRowItems> rowItems = new ArrayList<>();
	int prevPage = 0;
	/**
	 * The number shown first in the counter, as in 1 of 12 Matches; it starts at 1.
	 */
	int curent_home_page = 1;
	/**
	 * Sent as the page query parameter and compared with TotalPages to decide whether more results
	 * remain.
	 */
	int page_number = 1;
	int totalResults = 0;
	/**
	 * True only after a response whose page_number is below TotalPages. It is false while a
	 * request is in flight, and it stays false if parsing fails.
	 */
	boolean loading_more_match = false;
	private HomesPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_search_list);
		viewPager_home = (ViewPager) findViewById(R.id.viewPager_home);
		textView_matches_count = (TextView) findViewById(R.id.textView_matches_count);
		mAdapter = new HomesPagerAdapter();
		viewPager_home.setAdapter(mAdapter);
		viewPager_home.setOnPageChangeListener(new SimpleSearchList$1(this));
		// Without a connection no request is made, so the pager stays empty.
		if (Constants.isInternetOn(this))
			callMatchListRequest(true);
		else
			Constants.showMessage("No Connection available", this);
	}

	void callMatchListRequest(boolean progress) {
		// Cleared first so the flag stays false until this page's response proves that more pages
		// exist.
		loading_more_match = false;
		// extras and names are parallel arrays: the intent extra at index i becomes the query
		// parameter names[i].
		String[] extras = { "MY_LOCATION_ID", "MY_LOCATION_LAT", "MY_LOCATION_LNG",
				"THEIR_LOCATION_ID", "THEIR_LOCATION_LAT", "THEIR_LOCATION_LNG" };
		String[] names = { "myLocationId", "myLatitude", "myLongitude",
				"theirLocationId", "theirLatitude", "theirLongitude" };
		// Example: for page 2 this gives the search URL plus
		// ?page=2&myLocationId=...&theirLongitude=.... StringBuilder writes an absent extra as the
		// text null.
		StringBuilder url = new StringBuilder(URL.SIMPLE_SEARCH_RESULT.getUrl())
				.append("?page=").append(page_number);
		for (int i = 0; i < extras.length; i++)
			url.append('&').append(names[i]).append('=')
					.append(getIntent().getStringExtra(extras[i]));
		// Tagged SIMPLE_SEARCH_RESULT, with no body or params, and carries the stored access
		// token, or the default when none is saved.
		new VolleyRequest(this, this).makeRequest(Request.Method.GET, url.toString(),
				null, null, getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
						.getString("access_token", ""), "SIMPLE_SEARCH_RESULT", progress);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		// The tag is not checked, so every response handed here is parsed as a search page.
		try {
			// A missing key, whether Homes or any per-home or per-row field, throws JSONException,
			// which skips the rest and shows the server's message instead.
			JSONArray homes = result.getJSONArray("Homes");
			for (int i = 0; i < homes.length(); i++) {
				JSONObject home = homes.getJSONObject(i);
				ArrayList<String> images = new ArrayList<>();
				JSONArray imageUrls = home.getJSONArray("Images");
				for (int j = 0; j < imageUrls.length(); j++)
					images.add(imageUrls.getString(j));
				ArrayList<MatchPercentRowItems> rows = new ArrayList<>();
				JSONArray matchRows = home.getJSONArray("MatchRows");
				for (int j = 0; j < matchRows.length(); j++) {
					JSONObject row = matchRows.getJSONObject(j);
					rows.add(new MatchPercentRowItems(row.getString("MatchText"),
							row.getString("YourCheck"), row.getString("TheirCheck")));
				}
				// The empty strings fill HomeListRowItems fields this screen has no data for.
				// JSONObject.getString returns the text null for a JSON null, and replaceNull
				// turns that into an empty UserId.
				rowItems.add(new HomeListRowItems(home.getString("HomeId"),
						home.getString("Address"), home.getString("NumberOfBedrooms"),
						home.getString("Rent"), home.getString("RentPeriod"),
						home.getString("MatchPercent"),
						Constants.replaceNull(home.getString("UserId")),
						home.getString("AlreadyLiked"), home.getString("AlreadySaved"), "",
						"", "", images, rows, "", ""));
			}
			totalResults = result.getInt("TotalCount");
			// Example: page_number 1 with TotalPages 3 gives true; on page 3 of 3 it gives false.
			loading_more_match = page_number < result.getInt("TotalPages");
			// Must follow the appends so the pager sees the new count.
			mAdapter.notifyDataSetChanged();
			// Example: curent_home_page 1 and TotalCount 12 show 1 of 12 Matches.
			textView_matches_count.setText(totalResults == 0 ? "No Matches"
					: curent_home_page + " of " + totalResults + " Matches");
		} catch (JSONException e) {
			// optString avoids a second exception when message_responce is absent.
			Constants.showMessage(result.optString("message_responce"), this);
		}
	}

	/**
	 * Builds every page fresh from rowItems. Each page object is its own View, which is what
	 * isViewFromObject compares.
	 */
	private class HomesPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return rowItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching, because instantiateItem must add the page to the
			// container itself.
			View page = getLayoutInflater().inflate(R.layout.simple_search_page, container, false);
			HomeListRowItems home = rowItems.get(position);
			((TextView) page.findViewById(R.id.textView_address)).setText(home.getAddress());
			((TextView) page.findViewById(R.id.textView_rent)).setText(home.getRent() + " "
					+ home.getRent_period());
			((TextView) page.findViewById(R.id.textView_bedrooms)).setText(
					home.getNumberOfBedrooms() + " bedrooms");
			((TextView) page.findViewById(R.id.textView_match_percent)).setText(
					home.getMatch_percent() + "% match");
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
