/*
 * Sends a reply comment when its button is tapped: blank text shows an alert, otherwise the
 * keyboard is hidden and the text is passed to commentReplyTask.
 */
package com.brinotor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinotor.helper.Constants;

class ReplyComment$1 implements View.OnClickListener {
	final ReplyComment activity;

	ReplyComment$1(ReplyComment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.str_message = activity.editText_reply_comment.getText().toString();

		// Text of only spaces counts as empty, but the untrimmed text is what gets sent.
		if (activity.str_message.trim().equals(""))
			Constants.AlertPopUp("Alert", "Please enter comment text",
					activity);
		else {
			try {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				// no focused view, so there is no keyboard to hide
			}

			// Sent whether or not hiding the keyboard succeeded.
			activity.commentReplyTask(activity.str_message);
		}
	}
}
