/*
 * Builds the two actions revealed when a list row is swiped. Remove is added before More, so
 * Remove gets menu index 0 and More index 1, which is the order the menu click handler in
 * LikeDontLikeSaveList$4 tests for.
 */
package com.brinotor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brinotor.swipemenulistview.SwipeMenu;
import com.brinotor.swipemenulistview.SwipeMenuCreator;
import com.brinotor.swipemenulistview.SwipeMenuItem;

class LikeDontLikeSaveList$3 implements SwipeMenuCreator {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$3(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem remove = new SwipeMenuItem(activity);
		remove.setBackground(new ColorDrawable(Color.parseColor("#BD0000")));
		// Widths are given in dp and converted to pixels by the activity: 70 for Remove plus 65
		// for More reveals 135 dp in all.
		remove.setWidth(activity.dp2px(70));
		remove.setIcon(null);
		remove.setTitle("Remove");
		remove.setTitleSize(13);
		remove.setTitleColor(Color.parseColor("#FFFFFF"));
		// Both titles use the activity's shared typeface at size 13, with no icon.
		remove.setTypeface(activity.typeface);
		menu.addMenuItem(remove);

		SwipeMenuItem more = new SwipeMenuItem(activity);
		more.setBackground(new ColorDrawable(Color.parseColor("#E3E3E3")));
		more.setWidth(activity.dp2px(65));
		more.setIcon(null);
		more.setTitle("More");
		more.setTitleSize(13);
		more.setTypeface(activity.typeface);
		more.setTitleColor(Color.parseColor("#3D0D59"));
		menu.addMenuItem(more);
	}
}
