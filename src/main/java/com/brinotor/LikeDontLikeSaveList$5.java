/*
 * Swipe listener for the saved and liked list; neither the start nor the end callback takes any
 * action.
 */
package com.brinotor;

import com.brinotor.swipemenulistview.SwipeMenuListView;

class LikeDontLikeSaveList$5 implements SwipeMenuListView.OnSwipeListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$5(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeEnd(int position) {
	}

	@Override
	public void onSwipeStart(int position) {
	}
}
