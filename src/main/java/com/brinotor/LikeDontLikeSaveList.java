/*
 * Lists the user's saved, liked or don't-like homes a page at a time, and lets a row's swipe menu
 * drop a home from its list or move it to one of the other two. The toggle's value (0, 1 or 2)
 * indexes LIST_URLS and LIST_TAGS, and onTaskComplete uses it to accept only pages of the list on
 * show. callHomeList, onScroll and onTaskComplete share the paging state in pagenumber, pagecount,
 * loading_satus and firstTimeCalled. home_id and move_lists are read when a dialog answers. Every
 * answer then updates rowItems, the count text and the adapter.
 */
package com.brinotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinotor.bean.SaveLikedHomeRowItems;
import com.brinotor.helper.Constants;
import com.brinotor.helper.ToggleButton;
import com.brinotor.request.RequestCompleteListener;
import com.brinotor.request.VolleyRequest;
import com.brinotor.swipemenulistview.SwipeMenuListView;
import com.brinotor.webservice.URL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My swaps: the saved, liked and don't-like homes, page by page, chosen with the toggle. A row's
 * swipe menu removes the home from the list or moves it to another one.
 */
public class LikeDontLikeSaveList extends Activity implements
		RequestCompleteListener<JSONObject>, AbsListView.OnScrollListener,
		DialogInterface.OnClickListener {

	/** the three lists, in the order of the toggle's choices */
	private static final URL[] LIST_URLS = { URL.SAVED_HOME_LIST,
			URL.LIKED_HOME_LIST, URL.DONT_LIKED_HOME_LIST };
	/**
	 * The tag sent with each list request. It must stay in step with LIST_URLS and end in "_LIST",
	 * because onTaskComplete tells list pages apart from action answers by that suffix.
	 */
	private static final String[] LIST_TAGS = { "SAVED_HOME_LIST",
			"LIKED_HOME_LIST", "DONT_LIKED_HOME_LIST" };
	/** the same lists as dialogs() names them, and where a home is moved to each */
	private static final List<String> MOVE_LISTS = Arrays.asList("Save", "Like", "DontLike");
	/**
	 * Labels, URLs and tags share MOVE_LISTS' index: 0 is saved, 1 is liked and 2 is don't like.
	 */
	private static final String[] MOVE_LABELS = { "Saved", "Liked", "Don't like" };
	private static final URL[] MOVE_URLS = { URL.SAVED_HOME, URL.LIKE_HOME,
			URL.DONT_LIKE_HOME };
	/**
	 * None of these ends in "_LIST", so their answers reach the row-removal branch of
	 * onTaskComplete.
	 */
	private static final String[] MOVE_TAGS = { "SAVED_HOME", "LIKE_HOME",
			"DONT_LIKE_HOME" };

	ArrayList<SaveLikedHomeRowItems> rowItems = new ArrayList<>();
	BaseAdapter mAdapter;
	TextView textView_listhome_conut;
	ToggleButton toggleButton;
	SwipeMenuListView listView_home;
	/**
	 * True until the first page of any list arrives. It is passed as makeRequest's last argument,
	 * and it stops onScroll from paging before then.
	 */
	boolean firstTimeCalled = true;
	/**
	 * False while a next page is on its way, so repeated scroll events cannot ask for the same
	 * page twice.
	 */
	boolean loading_satus = true;
	/**
	 * TotalPages from the last page answer; paging stops once pagenumber reaches it.
	 */
	int pagecount = 1;
	int pagenumber = 1;
	SharedPreferences preferences;
	/**
	 * The home the menu and the move dialog act on. The answer to a remove or move deletes the row
	 * with this id.
	 */
	String home_id = "";
	/**
	 * The tag for the saved and liked removals. If it ended in "_LIST", their answers would be
	 * dropped as stale pages.
	 */
	String remove_tag = "";
	Typeface typeface;
	/**
	 * TotalCount from the server. Removals lower it locally, so the count text changes without a
	 * reload.
	 */
	private int total_homes;
	/** the two lists the open "More" dialog offers, as indexes of MOVE_LISTS */
	private int[] move_lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.like_dont_like_save_list);
		preferences = getSharedPreferences("home_swapper", Context.MODE_PRIVATE);
		typeface = Typeface.DEFAULT;
		textView_listhome_conut = (TextView) findViewById(R.id.textView_listhome_conut);
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		listView_home = (SwipeMenuListView) findViewById(R.id.listView_home);

		mAdapter = new HomesAdapter();
		listView_home.setMenuCreator(new LikeDontLikeSaveList$3(this));
		listView_home.setAdapter(mAdapter);
		listView_home.setOnItemClickListener(new LikeDontLikeSaveList$1(this));
		listView_home.setOnItemLongClickListener(new LikeDontLikeSaveList$7(this));
		listView_home.setOnMenuItemClickListener(new LikeDontLikeSaveList$4(this));
		listView_home.setOnSwipeListener(new LikeDontLikeSaveList$5(this));
		listView_home.setOnMenuStateChangeListener(new LikeDontLikeSaveList$6(this));
		listView_home.setOnScrollListener(this);

		// Calling the handler by hand with the toggle's starting value runs the same path a later
		// toggle change runs, for the list shown first.
		ToggleButton.OnValueChangedListener onValueChanged = new LikeDontLikeSaveList$2(this);
		toggleButton.setOnValueChangedListener(onValueChanged);
		onValueChanged.onValueChanged(toggleButton.getValue());
	}

	/**
	 * Converts dp to pixels for this screen's density. For example, 90 dp at density 2.0 gives
	 * 180. The cast truncates rather than rounds.
	 */
	int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	void callSavedHomeList() {
		callHomeList(0);
	}

	void callLikedHomeList() {
		callHomeList(1);
	}

	void callDontLikedHomeList() {
		callHomeList(2);
	}

	/**
	 * Asks for page pagenumber of list 0 (saved), 1 (liked) or 2 (don't like). pagenumber must
	 * already hold the wanted page, as onScroll sets it before calling.
	 */
	private void callHomeList(int list) {
		new VolleyRequest(this, this).makeRequest(Request.Method.GET,
				LIST_URLS[list].getUrl() + "?page=" + pagenumber, null, null,
				preferences.getString("access_token", ""), LIST_TAGS[list],
				firstTimeCalled);
	}

	void callRemoveSavedHome(String id) {
		callHomeAction(Request.Method.DELETE, URL.REMOVE_SAVED_HOME, id, remove_tag);
	}

	void callRemoveLikedHome(String id) {
		callHomeAction(Request.Method.DELETE, URL.REMOVE_LIKE_HOME, id, remove_tag);
	}

	/**
	 * Unlike the other two removals, this one always uses DONT_LIKE_HOME, the same tag a move to
	 * the don't-like list uses. Both answers lead to the same row removal.
	 */
	void callRemoveDontLikedHome(String id) {
		callHomeAction(Request.Method.DELETE, URL.REMOVE_DONT_LIKE_HOME, id,
				"DONT_LIKE_HOME");
	}

	/** DELETE names the home in the query, POST in the body. */
	private void callHomeAction(int method, URL url, String id, String tag) {
		JSONObject js = null;
		// For DELETE with id 42, the address is the URL plus "?homeId=42" with no body. For POST,
		// the address is the bare URL and the body is {"HomeId":"42"}. Any other method keeps the
		// query form.
		String address = url.getUrl() + "?homeId=" + id;
		if (method == Request.Method.POST) {
			address = url.getUrl();
			js = new JSONObject();
			try {
				js.put("HomeId", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		new VolleyRequest(this, this).makeRequest(method, address, js, null,
				preferences.getString("access_token", ""), tag, true);
	}

	/**
	 * Offers the two lists other than the given one ("Save", "Like" or "DontLike"); the choice
	 * moves the home that the menu was opened on (home_id) there.
	 */
	void dialogs(Context context, String list, int position) {
		int from = MOVE_LISTS.indexOf(list);
		// from is 0, 1 or 2, and the pair holds the other two lists in order. For example, "Like"
		// (1) gives {0, 2} and "DontLike" (2) gives {0, 1}. A name not in MOVE_LISTS gives -1 and
		// so {0, 2}.
		move_lists = new int[] { from == 0 ? 1 : 0, from == 2 ? 1 : 2 };
		String[] labels = { "Move to " + MOVE_LABELS[move_lists[0]],
				"Move to " + MOVE_LABELS[move_lists[1]] };
		// This activity is the item listener, so onClick reads the move_lists set just above.
		// Cancel closes the dialog without a request.
		new AlertDialog.Builder(context).setTitle("More").setItems(labels, this)
				.setNegativeButton("Cancel", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!Constants.isInternetOn(this)) {
			Constants.showMessage("No Connection available", this);
			return;
		}
		// which is the picked row, 0 or 1, indexing the pair that dialogs() stored.
		int to = move_lists[which];
		callHomeAction(Request.Method.POST, MOVE_URLS[to], home_id, MOVE_TAGS[to]);
	}

	@Override
	public void onTaskComplete(String tag, JSONObject result) {
		try {
			// An answer with message_responce is only shown. It leaves the rows and the paging
			// state alone, though the count text and adapter still refresh below.
			if (result.has("message_responce")) {
				Constants.showMessage(result.getString("message_responce"), this);
			} else if (tag.equals(LIST_TAGS[toggleButton.getValue()])) {
				JSONArray homes = result.getJSONArray("Homes");
				for (int i = 0; i < homes.length(); i++) {
					JSONObject home = homes.getJSONObject(i);
					rowItems.add(new SaveLikedHomeRowItems(home.getString("HomeId"),
							Constants.replaceNull(home.getString("UserId")),
							home.getString("Address"), home.getString("ImageUrl"),
							home.getString("Rent"), home.getString("RentPeriod"),
							home.getString("NumberOfBedrooms"),
							home.getString("AlreadyLiked"),
							home.getString("AlreadyDontLike"),
							home.getString("AlreadySaved")));
				}
				pagecount = result.getInt("TotalPages");
				total_homes = result.getInt("TotalCount");
				firstTimeCalled = false;
				// Paging opens again only once a page has arrived.
				loading_satus = true;
			} else if (tag.endsWith("_LIST")) {
				return; // a page of a list no longer shown
			} else {
				// removed from this list or moved to another one
				for (int i = 0; i < rowItems.size(); i++)
					if (rowItems.get(i).getHome_id().equals(home_id)) {
						// Only the first row with home_id is removed, and the count drops by one
						// to match.
						rowItems.remove(i);
						total_homes--;
						break;
					}
			}
			// A count of 0 gives "No homes", 1 gives "1 home" and 5 gives "5 homes".
			textView_listhome_conut.setText(total_homes == 0 ? "No homes"
					: total_homes == 1 ? "1 home" : total_homes + " homes");
			mAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The next page loads when the last row comes into view. */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 stops an empty list from passing the last-row test, since 0 + 0 >= 0.
		// With rows 12 to 19 visible out of 20, 12 + 8 >= 20, so the next page is requested if
		// pagenumber is still below pagecount.
		if (loading_satus && !firstTimeCalled && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& pagenumber < pagecount) {
			loading_satus = false;
			pagenumber++;
			// The toggle's value picks the list, so the next page always comes from the list on
			// show.
			callHomeList(toggleButton.getValue());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** Shows whatever rowItems holds when the list asks. */
	private class HomesAdapter extends BaseAdapter {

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
			// A recycled row gets every field set again, so nothing from an earlier home stays
			// visible.
			View row = convertView != null ? convertView : getLayoutInflater()
					.inflate(R.layout.like_dont_like_save_row, parent, false);
			SaveLikedHomeRowItems item = rowItems.get(position);
			((TextView) row.findViewById(R.id.textView_address)).setText(item.getAddress());
			((TextView) row.findViewById(R.id.textView_rent)).setText(item.getRent());
			((TextView) row.findViewById(R.id.textView_rent_period)).setText(item.getRent_period());
			((TextView) row.findViewById(R.id.textView_bedrooms)).setText(item.getBedroom()
					+ " bedrooms");
			return row;
		}
	}
}
