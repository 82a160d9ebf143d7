/*
 * Second swipe handler for the match detail screen, behaving like MatchPercentDetail$2: a right
 * swipe closes it, other directions do nothing.
 */
package com.brinotor;

import android.content.Context;

import com.brinotor.helper.OnSwipeGesture;

class MatchPercentDetail$3 extends OnSwipeGesture {
	final MatchPercentDetail activity;

	MatchPercentDetail$3(MatchPercentDetail activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSwipeBottom() {
	}

	@Override
	public void onSwipeLeft() {
	}

	@Override
	public void onSwipeRight() {
		activity.finish();
		// Called right after finish so these animations replace the default exit transition.
		activity.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}

	@Override
	public void onSwipeTop() {
	}
}
