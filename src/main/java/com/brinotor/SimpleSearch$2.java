/*
 * When an entry in the other party's location list is tapped, copies its id, latitude, longitude
 * and place name into the activity's their_location fields and hides the keyboard. Entries are
 * looked up by position, so theirLocationHashMap must keep the same order as the rows.
 */
package com.brinotor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SimpleSearch$2 implements AdapterView.OnItemClickListener {
	final SimpleSearch activity;

	SimpleSearch$2(SimpleSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// All four fields are set before the keyboard is hidden, so they are kept even if hiding
		// fails.
		activity.their_location_id = activity.theirLocationHashMap.get(position).get("id");
		activity.their_location_lat = activity.theirLocationHashMap.get(position).get("latitude");
		activity.their_location_lng = activity.theirLocationHashMap.get(position).get("longitude");
		activity.their_location_name = activity.theirLocationHashMap.get(position).get("placeName");

		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			// no focused view, so there is no keyboard to hide
		}

	}
}
