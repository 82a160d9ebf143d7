/*
 * Updates the circular match bar while it animates: each step sets the title to the percent, so 75
 * shows "75%", and "match" is set as subtitle only when it finishes.
 */
package com.brinotor;

import com.brinotor.helper.CircularProgressBar;

class MatchPercentDetail$1 implements CircularProgressBar.ProgressAnimationListener {
	final MatchPercentDetail activity;

	MatchPercentDetail$1(MatchPercentDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationFinish() {
		activity.circularProgressBar.setSubTitle("match");
	}

	@Override
	public void onAnimationProgress(int progress) {
		activity.circularProgressBar.setTitle(progress + "%");
	}

	@Override
	public void onAnimationStart() {
	}
}
