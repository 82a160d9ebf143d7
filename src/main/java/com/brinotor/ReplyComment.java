/*
 * Posts a reply to the wall comment passed in the COMMENT extra. onCreate shows the comment's
 * author and text and gives the send button to ReplyComment$1. commentReplyTask posts the text
 * with the comment's home and thread ids. onTaskComplete then either shows the server's message or
 * returns RESULT_OK to the caller and closes.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinotor.bean.DiscussionRowIteam;
import com.brinotor.helper.Constants;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply to a wall comment (extra COMMENT), posted in the comment's thread; the screen closes
 * with RESULT_OK when the server has it.
 */
public class ReplyComment extends Activity implements RequestCompleteListener<JSONObject> {

	EditText editText_reply_comment;
	String str_message = "";
	DiscussionRowIteam comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_comment);
		comment = getIntent().getParcelableExtra("COMMENT");
		((TextView) findViewById(R.id.textView_user_name)).setText(comment.getUser_name());
		((TextView) findViewById(R.id.textView_comment)).setText(comment.getMessage());
		editText_reply_comment = (EditText) findViewById(R.id.editText_reply_comment);
		findViewById(R.id.button_send).setOnClickListener(new ReplyComment$1(this));
	}

	void commentReplyTask(String text) {
		JSONObject js = new JSONObject();
		try {
			// The reply joins the comment's thread through ThreadId. Both ids come from the
			// parcelled comment, so they are the values it held when the screen opened.
			js.put("HomeId", comment.getHome_id());
			js.put("ThreadId", comment.getThread_id());
			js.put("Message", text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new VolleyRequest(this, this).makeRequest(Request.Method.POST,
				URL.SEND_WALL_COMMENT.getUrl(), js, null,
				getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
						.getString("access_token", ""), "SEND_WALL_COMMENT", true);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		// An answer carrying message_responce counts as a failure: the alert shows and the screen
		// stays open, so the text can be sent again.
		if (result.has("message_responce")) {
			Constants.AlertPopUp("Alert", result.optString("message_responce"), this);
			return;
		}
		// Any other answer counts as success, whatever its body holds.
		setResult(RESULT_OK);
		finish();
	}
}
