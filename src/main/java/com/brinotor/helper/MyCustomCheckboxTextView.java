/*
 * A CheckedTextView that adds nothing. Its only constructor takes attributes, so it can be
 * inflated from layout XML but not built with a context alone.
 */
package com.brinotor.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * The checkable text of a checkbox_item row.
 */
public class MyCustomCheckboxTextView extends CheckedTextView {

	public MyCustomCheckboxTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
