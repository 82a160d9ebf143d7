/*
 * Connects pull-to-refresh to the liked-homes list: a pull is allowed only when the content can be
 * pulled down, and starting one reloads page 1.
 */
package com.brinotor;

import android.view.View;

import com.brinotor.helper.Constants;
import com.brinotor.pull.PtrDefaultHandler;
import com.brinotor.pull.PtrFrameLayout;
import com.brinotor.pull.PtrHandler;

class LikeMyHomeList$1 implements PtrHandler {
	final LikeMyHomeList activity;

	LikeMyHomeList$1(LikeMyHomeList activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
			View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(
				frame, content,
				header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Page 1 and isPullrefresh are set before the call, so the request fetches the first page.
		activity.pagenumber = 1;
		activity.isPullrefresh = true;

		if (Constants.isInternetOn(activity))
			activity.callLikedHomeList(activity.pagenumber);
		else {
			// With no connection no request runs, so the refresh is completed here to close the
			// header.
			activity.ptrFrame.refreshComplete();
			Constants.showMessage("No Connection available", activity);
		}
	}
}
