/*
 * Handles taps on a row's swipe menu items, using the toggle value to tell which list the row
 * belongs to. Index 0 (Remove) calls the matching remove request for the saved, liked or disliked
 * list; index 1 (More) opens the activity's dialog labelled for that list.
 */
package com.brinotor;

import com.brinotor.helper.Constants;
import com.brinotor.swipemenulistview.SwipeMenu;
import com.brinotor.swipemenulistview.SwipeMenuListView;
import com.brinotor.webservice.AppController;

class LikeDontLikeSaveList$4 implements SwipeMenuListView.OnMenuItemClickListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$4(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position,
			SwipeMenu menu, int index) {
		// Only Remove taps are tracked, with the stored user id, or an empty string when none is
		// saved.
		if (index == 0)
			AppController.getInstance().trackEvent("Remove home",
					"Remove home from list", "dispatch",
					activity.preferences.getString("user_id", ""));
		switch (index) {
		default:
			break;

		case 0:
			// The home id is kept on the activity as well as passed to the remove call.
			activity.home_id = activity.rowItems.get(position).getHome_id();
			if (activity.toggleButton.getValue() == 0) {
				// remove_tag records which list the removal came from; the disliked branch leaves
				// it as it was.
				activity.remove_tag = "SAVE_HOME";
				if (Constants.isInternetOn(activity))
					activity.callRemoveSavedHome(activity.home_id);
				else {
					Constants.showMessage("No Connection available", activity);

				}

			} else if (activity.toggleButton.getValue() == 1) {
				activity.remove_tag = "LIKE_HOME";

				if (Constants.isInternetOn(activity))
					activity.callRemoveLikedHome(activity.home_id);
				else {
					Constants.showMessage("No Connection available",
							activity);
				}

			} else if (activity.toggleButton.getValue() == 2) {

				if (Constants.isInternetOn(activity))
					activity.callRemoveDontLikedHome(activity.home_id);
				else {
					Constants.showMessage("No Connection available",
							activity);
				}
			}
			break;
		case 1:
			activity.home_id = activity.rowItems.get(position).getHome_id();
			if (activity.toggleButton.getValue() == 0) {
				// The second argument names the list: "Save", "Like" or "DontLike" for toggle
				// values 0, 1 and 2.
				activity.dialogs(activity, "Save", position);
			} else if (activity.toggleButton.getValue() == 1) {
				activity.dialogs(activity, "Like", position);
			} else if (activity.toggleButton.getValue() == 2) {
				activity.dialogs(activity, "DontLike",
						position);
			}
			break;
		}
		// Returns false for every index; indexes other than 0 and 1 do nothing.
		return false;
	}
}
