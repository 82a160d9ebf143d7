/*
 * Lets the user choose two places, where they live and where they want to live, from server
 * suggestions, then opens SimpleSearchList with both. Each field has a PlaceWatcher that asks
 * GET_GEO_LOCATION for matches under the field's tag. onTaskCompleteArray uses that tag to store
 * the places in myLocationHashMap or theirLocationHashMap and to give that field a new dropdown.
 * Picks go to SimpleSearch$1 and SimpleSearch$2. Search passes on the eight my_ and their_ strings
 * as they stand when pressed.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.android.volley.Request;
import com.brinotor.request.RequestCompleteArrayListner;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home search: where I live now and where I want to live. Typing in either field lists the
 * matching places; Search shows the homes there.
 */
public class SimpleSearch extends Activity implements View.OnClickListener,
		RequestCompleteArrayListner<JSONArray> {

	AutoCompleteTextView autoComplete_my_location;
	AutoCompleteTextView autoComplete_their_location;
	/**
	 * Index i here is row i of that field's dropdown. Each answer replaces the whole list.
	 */
	ArrayList<HashMap<String, String>> myLocationHashMap = new ArrayList<>();
	ArrayList<HashMap<String, String>> theirLocationHashMap = new ArrayList<>();
	/**
	 * Search sends these as they stand, so a place never picked goes out with its starting values.
	 */
	String my_location_id = "", my_location_lat = "", my_location_lng = "",
			my_location_name = "";
	String their_location_id = "", their_location_lat = "",
			their_location_lng = "", their_location_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_search);
		autoComplete_my_location = (AutoCompleteTextView) findViewById(R.id.autoComplete_my_location);
		autoComplete_their_location = (AutoCompleteTextView) findViewById(R.id.autoComplete_their_location);
		autoComplete_my_location.addTextChangedListener(new PlaceWatcher("MY_LOCATION"));
		autoComplete_their_location.addTextChangedListener(new PlaceWatcher("THEIR_LOCATION"));
		autoComplete_my_location.setOnItemClickListener(new SimpleSearch$1(this));
		autoComplete_their_location.setOnItemClickListener(new SimpleSearch$2(this));
		findViewById(R.id.button_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both places go to SimpleSearchList under eight extra keys, whatever they hold.
		Intent intent = new Intent(this, SimpleSearchList.class);
		intent.putExtra("MY_LOCATION_ID", my_location_id);
		intent.putExtra("MY_LOCATION_LAT", my_location_lat);
		intent.putExtra("MY_LOCATION_LNG", my_location_lng);
		intent.putExtra("MY_LOCATION_NAME", my_location_name);
		intent.putExtra("THEIR_LOCATION_ID", their_location_id);
		intent.putExtra("THEIR_LOCATION_LAT", their_location_lat);
		intent.putExtra("THEIR_LOCATION_LNG", their_location_lng);
		intent.putExtra("THEIR_LOCATION_NAME", their_location_name);
		startActivity(intent);
	}

	@Override
	public void onTaskCompleteArray(String tag, JSONArray result) {
		// Places and names are built side by side, so names.get(i) is the name of places.get(i).
		ArrayList<HashMap<String, String>> places = new ArrayList<>();
		ArrayList<String> names = new ArrayList<>();
		try {
			for (int i = 0; i < result.length(); i++) {
				JSONObject place = result.getJSONObject(i);
				HashMap<String, String> map = new HashMap<>();
				map.put("id", place.getString("Id"));
				map.put("latitude", place.getString("Latitude"));
				map.put("longitude", place.getString("Longitude"));
				map.put("placeName", place.getString("PlaceName"));
				places.add(map);
				names.add(place.getString("PlaceName"));
			}
		} catch (JSONException e) {
			// A malformed entry stops the loop, but the entries before it are still stored and
			// shown.
			e.printStackTrace();
		}
		AutoCompleteTextView field = field(tag);
		// The name last picked in this field, compared below with the field's text.
		String picked = tag.equals("MY_LOCATION") ? my_location_name : their_location_name;
		if (tag.equals("MY_LOCATION"))
			myLocationHashMap = places;
		else
			theirLocationHashMap = places;
		// the rows are the answer as it stands, so a row's position names its place
		field.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, names) {
			@Override
			public Filter getFilter() {
				// Every row is kept whatever is typed, because the server has already matched
				// them. publishResults does nothing, so the adapter's rows stay as built.
				return new Filter() {
					@Override
					protected FilterResults performFiltering(CharSequence constraint) {
						FilterResults rows = new FilterResults();
						// Only the count is set. The field reads it to decide whether the dropdown
						// has rows to show.
						rows.count = names.size();
						return rows;
					}

					@Override
					protected void publishResults(CharSequence constraint, FilterResults rows) {
					}
				};
			}
		});
		// an answer that comes after a pick leaves the list closed
		if (field.hasFocus() && !field.getText().toString().equals(picked))
			field.showDropDown();
	}

	/**
	 * Any tag other than MY_LOCATION maps to the second field.
	 */
	private AutoCompleteTextView field(String tag) {
		return tag.equals("MY_LOCATION") ? autoComplete_my_location
				: autoComplete_their_location;
	}

	/** Asks for the places matching what is typed in one field. */
	private class PlaceWatcher implements TextWatcher {
		private final String tag;

		PlaceWatcher(String tag) {
			this.tag = tag;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// the name that a pick sets is no query
			if (s.toString().trim().length() < 2 || field(tag).isPerformingCompletion())
				return;
			// The field's tag goes with the request, so the answer refills the field that asked.
			// For example, typing "ab" sends query=ab, while a single letter sends nothing.
			try {
				new VolleyRequest(SimpleSearch.this, SimpleSearch.this).makeArrayRequest(
						Request.Method.GET, URL.GET_GEO_LOCATION.getUrl() + "?query="
								+ URLEncoder.encode(s.toString().trim(), "UTF-8"), null, null,
						getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
								.getString("access_token", ""), tag, false);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
