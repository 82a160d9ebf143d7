/*
 * Shows the match details carried in the HOME extra: a circular bar that animates from 0 to the
 * home's match percent, above a list of rows. Each row shows a text and two check boxes set from
 * getYour_check and getThire_check. onCreate fills matchPercentRowItems once before attaching the
 * adapter that reads it. Touches on the layout and on the list go to MatchPercentDetail$2 and
 * MatchPercentDetail$3.
 */
package com.brinotor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotor.bean.HomeListRowItems;
import com.brinotor.bean.MatchPercentRowItems;
import com.brinotor.helper.CircularProgressBar;

import java.util.ArrayList;

/**
 * How well a home (extra HOME) matches: the circle counts up to its match percent above the rows
 * it was worked out from. A right swipe closes the screen.
 */
public class MatchPercentDetail extends Activity {

	CircularProgressBar circularProgressBar;
	ListView listView_match;
	ArrayList<MatchPercentRowItems> matchPercentRowItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_percent_detail);
		HomeListRowItems home = getIntent().getParcelableExtra("HOME");
		// A null row list becomes an empty one, so the adapter always has a list to count.
		matchPercentRowItems = home.getMatchPercentRowItems() == null
				? new ArrayList<MatchPercentRowItems>() : home.getMatchPercentRowItems();

		circularProgressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
		listView_match = (ListView) findViewById(R.id.listView_match);
		listView_match.setAdapter(new MatchAdapter());
		findViewById(R.id.layout_match_detail).setOnTouchListener(
				new MatchPercentDetail$2(this, this));
		listView_match.setOnTouchListener(new MatchPercentDetail$3(this, this));

		circularProgressBar.setTitle("0%");
		// An empty match percent counts as 0, and any other text must parse as an int or
		// NumberFormatException is thrown. For example, "75" animates from 0 to 75.
		circularProgressBar.animateProgressTo(0,
				Integer.parseInt(home.getMatch_percent().isEmpty() ? "0"
						: home.getMatch_percent()), new MatchPercentDetail$1(this));
	}

	private class MatchAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return matchPercentRowItems.size();
		}

		@Override
		public Object getItem(int position) {
			return matchPercentRowItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : getLayoutInflater()
					.inflate(R.layout.match_percent_row, parent, false);
			MatchPercentRowItems item = matchPercentRowItems.get(position);
			((TextView) row.findViewById(R.id.textView_match_text)).setText(item.getMatch_text());
			((CheckBox) row.findViewById(R.id.checkBox_your)).setChecked(
					Boolean.parseBoolean(item.getYour_check()));
			((CheckBox) row.findViewById(R.id.checkBox_their)).setChecked(
					Boolean.parseBoolean(item.getThire_check()));
			return row;
		}
	}
}
