package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinotor.bean.LikeHomeRowItems;
import com.brinotor.helper.Constants;
import com.brinotor.pull.PtrFrameLayout;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.webservice.URL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The people who like my home, with when they liked it; pulling the list down reloads it.
 */
public class LikeMyHomeList extends Activity implements RequestCompleteListener<JSONObject> {

	PtrFrameLayout ptrFrame;
	ListView listView_like_home;
	int pagenumber = 1;
	boolean isPullrefresh = false;
	ArrayList<LikeHomeRowItems> rowItems = new ArrayList<>();
	private LikeHomeAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.like_my_home_list);
		ptrFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
		listView_like_home = (ListView) findViewById(R.id.listView_like_home);
		mAdapter = new LikeHomeAdapter();
		listView_like_home.setAdapter(mAdapter);
		ptrFrame.setPtrHandler(new LikeMyHomeList$1(this));

		if (Constants.isInternetOn(this))
			callLikedHomeList(pagenumber);
		else
			Constants.showMessage("No Connection available", this);
	}

	void callLikedHomeList(int page) {
		new VolleyRequest(this, this).makeRequest(Request.Method.GET,
				URL.PEOPLE_LIKE_HOME_LIST.getUrl() + "?page=" + page, null, null,
				getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
						.getString("access_token", ""), "PEOPLE_LIKE_HOME_LIST",
				!isPullrefresh);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		if (isPullrefresh) {
			isPullrefresh = false;
			rowItems.clear();
			ptrFrame.refreshComplete();
		}
		try {
			SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
			SimpleDateFormat shown = new SimpleDateFormat("d MMM yyyy", Locale.UK);
			JSONArray people = result.getJSONArray("People");
			for (int i = 0; i < people.length(); i++) {
				JSONObject person = people.getJSONObject(i);
				Date liked = server.parse(person.getString("LikedDate"));
				rowItems.add(new LikeHomeRowItems(person.getString("UserName"),
						person.getString("UserId"), person.getString("ProfileImageUrl"),
						person.getString("IsImageExternal"), shown.format(liked), liked));
			}
		} catch (JSONException | ParseException e) {
			Constants.showMessage(result.optString("message_responce"), this);
		}
		mAdapter.notifyDataSetChanged();
	}

	private class LikeHomeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rowItems.size();
		}

		@Override
		public Object getItem(int position) {
			return rowItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : getLayoutInflater()
					.inflate(R.layout.like_my_home_row, parent, false);
			((TextView) row.findViewById(R.id.textView_user_name))
					.setText(rowItems.get(position).getUser_name());
			((TextView) row.findViewById(R.id.textView_like_date))
					.setText(rowItems.get(position).getDate());
			return row;
		}
	}
}
