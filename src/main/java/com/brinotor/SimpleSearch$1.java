package com.brinotor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.HashMap;

class SimpleSearch$1 implements AdapterView.OnItemClickListener {
	final SimpleSearch activity;

	SimpleSearch$1(SimpleSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		activity.my_location_id = ((String) ((HashMap) activity.myLocationHashMap
				.get(position)).get("id"));
		activity.my_location_lat = ((String) ((HashMap) activity.myLocationHashMap
				.get(position)).get("latitude"));
		activity.my_location_lng = ((String) ((HashMap) activity.myLocationHashMap
				.get(position)).get("longitude"));
		activity.my_location_name = ((String) ((HashMap) activity.myLocationHashMap
				.get(position)).get("placeName"));

		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			// no focused view, so there is no keyboard to hide
		}

	}
}
