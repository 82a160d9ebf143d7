/*
 * Binds a list of strings to rows of a list-style widget. Each row inflates the checkbox_item
 * layout and shows the string at its position in that layout's custom checkbox text view.
 */
package com.brinotor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinotor.R;
import com.brinotor.helper.MyCustomCheckboxTextView;

import java.util.ArrayList;

public class CommonAdapter extends BaseAdapter{
	/**
	 * Used only to get the layout inflater service in getView.
	 */
	Context context;
	/**
	 * Held by reference, so changes the caller makes to this list show up in getCount and getView
	 * after the widget is notified.
	 */
	ArrayList<String> year;
	MyCustomCheckboxTextView checkbox=null;

	public CommonAdapter(Context context, ArrayList<String> year) {
		
		this.context=context;
		this.year=year;
	}

	@Override
	public int getCount() {
		return year.size();
	}

	@Override
	public Object getItem(int position) {
		return year.get(position);
	}

	@Override
	public long getItemId(int position) {
		 // The id comes from indexOf, so duplicate strings share the id of their first occurrence.
		 // For example, with ["2019","2020","2019"], position 2 yields id 0.
		 return year.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View view = convertView;
		 LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A new row is inflated on every call. The convertView copied above is replaced here, not
	    // reused.
	    view=mInflater.inflate(R.layout.checkbox_item, parent,false);
	    // The checkbox field is overwritten on each call, so it refers only to the most recently
	    // bound row.
	    checkbox=(MyCustomCheckboxTextView) view.findViewById(R.id.checkbox);
	    checkbox.setText(year.get(position));
		
		return view;
	}

}
