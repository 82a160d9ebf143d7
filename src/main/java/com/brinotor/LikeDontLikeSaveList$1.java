/*
 * Opens the detail screen for a tapped row, passing that row's home id under the HOME_ID extra.
 */
package com.brinotor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LikeDontLikeSaveList$1 implements AdapterView.OnItemClickListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$1(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent_detail = new Intent(activity, HomeDetail.class);
		intent_detail.putExtra("HOME_ID", activity.rowItems.get(position).getHome_id());
		// Started for a result, so the activity is called back with request code 1234 when
		// HomeDetail finishes.
		activity.startActivityForResult(intent_detail, 1234);
	}
}
