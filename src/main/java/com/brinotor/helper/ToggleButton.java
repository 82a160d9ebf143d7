/*
 * Builds three equal-width TextView choices in a horizontal row, each tagged with its index. A tap
 * sets value from the tag, restyles all the choices and notifies the optional listener. value
 * starts at 0, so Saved is selected before any tap.
 */
package com.brinotor.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of three labelled choices (Saved, Liked, Don't like); tapping one selects it and tells
 * the listener its index.
 */
public class ToggleButton extends LinearLayout implements View.OnClickListener {

	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}

	private static final String[] LABELS = { "Saved", "Liked", "Don't like" };

	private int value = 0;
	private OnValueChangedListener listener;

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < LABELS.length; i++) {
			TextView choice = new TextView(context);
			choice.setText(LABELS[i]);
			choice.setGravity(Gravity.CENTER);
			choice.setPadding(0, 24, 0, 24);
			choice.setTag(i);
			choice.setOnClickListener(this);
			// Width 0 with weight 1 splits the row into equal thirds.
			addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Styles the starting selection; without this call no choice would look selected.
		show();
	}

	public int getValue() {
		return value;
	}

	public void setOnValueChangedListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The tag set in the constructor is the index, from 0 for Saved to 2 for Don't like.
		value = (Integer) v.getTag();
		show();
		// The listener is told even when the choice already selected is tapped again.
		if (listener != null)
			listener.onValueChanged(value);
	}

	/** The chosen label is dark with white text, the others light with dark text. */
	private void show() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView choice = (TextView) getChildAt(i);
			choice.setSelected(i == value);
			choice.setBackgroundColor(i == value ? Color.parseColor("#3D0D59")
					: Color.parseColor("#E3E3E3"));
			choice.setTextColor(i == value ? Color.WHITE : Color.parseColor("#3D0D59"));
		}
	}
}
