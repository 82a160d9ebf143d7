/*
 * When an entry in the user's own location list is tapped, copies its id, latitude, longitude and
 * place name into the activity's my_location fields and hides the keyboard. Entries are looked up
 * by position, so myLocationHashMap must keep the same order as the rows.
 */
package com.brinotor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SimpleSearch$1 implements AdapterView.OnItemClickListener {
	final SimpleSearch activity;

	SimpleSearch$1(SimpleSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Each value comes from the string map at that position; a key absent from it leaves the
		// field null.
		activity.my_location_id = activity.myLocationHashMap.get(position).get("id");
		activity.my_location_lat = activity.myLocationHashMap.get(position).get("latitude");
		activity.my_location_lng = activity.myLocationHashMap.get(position).get("longitude");
		activity.my_location_name = activity.myLocationHashMap.get(position).get("placeName");

		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			// no focused view, so there is no keyboard to hide
		}

	}
}
