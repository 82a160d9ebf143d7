/*
 * Menu state listener for the list; opening or closing a row's swipe menu takes no action here.
 */
package com.brinotor;

import com.brinotor.swipemenulistview.SwipeMenuListView;

class LikeDontLikeSaveList$6 implements SwipeMenuListView.OnMenuStateChangeListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$6(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuClose(int position) {
	}

	@Override
	public void onMenuOpen(int position) {
	}
}
