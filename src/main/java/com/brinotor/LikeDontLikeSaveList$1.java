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
		Intent intent_math = new Intent(activity, HomeDetail.class);
		intent_math.putExtra("HOME_ID", activity.rowItems.get(position).getHome_id());
		activity.startActivityForResult(intent_math, 1234);
	}
}
