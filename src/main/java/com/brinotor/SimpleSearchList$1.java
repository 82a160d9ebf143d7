/*
 * Tracks paging through matched homes: when a swipe settles it records the current page, asks for
 * more matches once the last loaded home is reached, and updates the "x of y Matches" label.
 */
package com.brinotor;

import android.support.v4.view.ViewPager;

class SimpleSearchList$1 implements ViewPager.OnPageChangeListener {
	final SimpleSearchList activity;

	SimpleSearchList$1(SimpleSearchList activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Work runs only once scrolling stops, not on each scroll step or selection.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.prevPage = activity.viewPager_home.getCurrentItem();

			// reached the last loaded home: fetch the next page of matches
			if (activity.prevPage == activity.rowItems.size() - 1
					&& activity.loading_more_match) {
				activity.page_number += 1;
				activity.callMatchListRequest(true);
			}

			// Pages are zero based, so item 0 shows "1 of N Matches"; with 10 homes loaded,
			// settling on item 9 asks for the next page.
			activity.curent_home_page = activity.prevPage + 1;
			activity.textView_matches_count.setText(activity.prevPage + 1
					+ " of " + activity.totalResults + " Matches");
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
