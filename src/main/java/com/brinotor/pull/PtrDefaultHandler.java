/*
 * One static test of whether a content view is scrolled fully to its top.
 */
package com.brinotor.pull;

import android.view.View;

public class PtrDefaultHandler {

	/**
	 * True when the content shows its top, so a downward drag may pull it.
	 */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame,
			View content, View header) {
		// canScrollVertically(-1) turns false once the view cannot scroll further up.
		return !content.canScrollVertically(-1);
	}
}
