/*
 * Shows the people who liked the user's home, with the date of each like, a page at a time.
 * onCreate asks for page 1, and onScroll asks for the next page when the last row comes into view.
 * While isPullrefresh is set, paging waits, and the next answer replaces the rows instead of
 * adding to them, then ends the pull on ptrFrame. Each answer appends rows, updates pagecount and
 * refreshes the adapter.
 */
package com.brinotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
 * The people who like my home, with when they liked it, page by page; pulling the list down
 * reloads the first page.
 */
public class LikeMyHomeList extends Activity implements RequestCompleteListener<JSONObject>,
		AbsListView.OnScrollListener {

	PtrFrameLayout ptrFrame;
	ListView listView_like_home;
	int pagenumber = 1;
	int pagecount = 1;
	/**
	 * False until the first page arrives, so onScroll cannot page before then.
	 */
	boolean loading_satus = false;
	/**
	 * While true, the next answer clears rowItems and ends the pull, and onScroll holds off
	 * paging.
	 */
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
		listView_like_home.setOnScrollListener(this);
		ptrFrame.setPtrHandler(new LikeMyHomeList$1(this));

		if (Constants.isInternetOn(this))
			callLikedHomeList(pagenumber);
		else
			Constants.showMessage("No Connection available", this);
	}

	/**
	 * The last argument is !isPullrefresh, so a pull's request differs from an ordinary load only
	 * in that flag.
	 */
	void callLikedHomeList(int page) {
		new VolleyRequest(this, this).makeRequest(Request.Method.GET,
				URL.PEOPLE_LIKE_HOME_LIST.getUrl() + "?page=" + page, null, null,
				getSharedPreferences("home_swapper", Context.MODE_PRIVATE)
						.getString("access_token", ""), "PEOPLE_LIKE_HOME_LIST",
				!isPullrefresh);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		// This runs before parsing, so even a failed answer ends the pull and empties the list.
		if (isPullrefresh) {
			isPullrefresh = false;
			rowItems.clear();
			ptrFrame.refreshComplete();
		}
		try {
			// Both formats use the device's time zone, so the day shown is the server's date as
			// written. Neither pattern carries a zone, so no shift happens.
			SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
			SimpleDateFormat shown = new SimpleDateFormat("d MMM yyyy", Locale.UK);
			JSONArray people = result.getJSONArray("People");
			for (int i = 0; i < people.length(); i++) {
				JSONObject person = people.getJSONObject(i);
				// A LikedDate that does not match the pattern throws ParseException and stops the
				// loop. Rows already added stay.
				Date liked = server.parse(person.getString("LikedDate"));
				rowItems.add(new LikeHomeRowItems(person.getString("UserName"),
						person.getString("UserId"), person.getString("ProfileImageUrl"),
						person.getString("IsImageExternal"), shown.format(liked), liked));
			}
			pagecount = result.getInt("TotalPages");
			// Paging opens again only after a page parses in full.
			loading_satus = true;
		} catch (JSONException | ParseException e) {
			// A failed parse shows the server's message_responce and leaves pagecount and paging
			// as they were.
			Constants.showMessage(result.optString("message_responce"), this);
		}
		// This runs on both paths, so a list cleared by a failed pull is shown empty.
		mAdapter.notifyDataSetChanged();
	}

	/** The next page loads when the last row comes into view, unless a pull is reloading. */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, rows 12 to 19 visible out of 20 give 12 + 8 >= 20, so page pagenumber + 1
		// is requested if it is no more than pagecount.
		if (loading_satus && !isPullrefresh && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& pagenumber < pagecount) {
			loading_satus = false;
			pagenumber++;
			callLikedHomeList(pagenumber);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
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
