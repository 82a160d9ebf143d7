/*
 * Reacts to the three-way toggle by emptying the list and resetting paging, then loading saved
 * (0), liked (1) or disliked (2) homes from the server. Each branch resets the same activity
 * fields before its call, so every fetch starts from page 1 with an empty list.
 */
package com.brinotor;

import com.brinotor.helper.Constants;
import com.brinotor.helper.ToggleButton;

import java.util.ArrayList;

class LikeDontLikeSaveList$2 implements ToggleButton.OnValueChangedListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$2(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(int value) {
		// The count label shows "No homes" until new rows arrive; a value outside 0 to 2 changes
		// only this label.
		activity.textView_listhome_conut.setText("No homes");
		switch (value) {
		default:
			break;
		case 0:
			activity.rowItems = new ArrayList<>();
			// Setting firstTimeCalled, loading_satus and both page counters back to 1 makes the
			// next load behave like the first one.
			activity.firstTimeCalled = true;
			activity.loading_satus = true;
			activity.pagecount = 1;
			activity.pagenumber = 1;
			activity.mAdapter.notifyDataSetChanged();
			// Without a connection the list stays empty and only a message is shown.
			if (Constants.isInternetOn(activity)) {
				activity.callSavedHomeList();
				break;
			}
			Constants.showMessage("No Connection available", activity);
			break;
		case 1:
			activity.rowItems = new ArrayList<>();
			activity.firstTimeCalled = true;
			activity.loading_satus = true;
			activity.pagecount = 1;
			activity.pagenumber = 1;
			activity.mAdapter.notifyDataSetChanged();
			if (Constants.isInternetOn(activity)) {
				activity.callLikedHomeList();
				break;
			}
			Constants.showMessage("No Connection available", activity);
			break;
		case 2:
			activity.rowItems = new ArrayList<>();
			activity.firstTimeCalled = true;
			activity.loading_satus = true;
			activity.pagecount = 1;
			activity.pagenumber = 1;
			activity.mAdapter.notifyDataSetChanged();
			if (Constants.isInternetOn(activity)) {
				activity.callDontLikedHomeList();
				break;
			}
			Constants.showMessage("No Connection available", activity);
			break;
		}
	}
}
