/*
 * On a long press, shows a short toast with the row position, for example "3 long click" for the
 * fourth row.
 */
package com.brinotor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class LikeDontLikeSaveList$7 implements
		AdapterView.OnItemLongClickListener {
	final LikeDontLikeSaveList activity;

	LikeDontLikeSaveList$7(LikeDontLikeSaveList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		Toast.makeText(activity, position + " long click",
				Toast.LENGTH_SHORT).show();
		// Returning false reports the long click as not consumed.
		return false;
	}
}
