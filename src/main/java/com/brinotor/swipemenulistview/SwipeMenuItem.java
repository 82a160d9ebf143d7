/*
 * A plain holder for a swipe menu item's title, icon, background, title colour, title size, width
 * and typeface, with a getter and a setter for each and no validation. SwipeMenuListView reads
 * these fields when it builds the item's view.
 */
package com.brinotor.swipemenulistview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * One item of a swipe menu: its title, look and width in pixels.
 */
public class SwipeMenuItem {

	private String title;
	private Drawable icon;
	private Drawable background;
	/**
	 * A colour int passed to setTextColor; the default 0 is fully transparent.
	 */
	private int titleColor;
	/**
	 * In sp. A value of 0 or less leaves the TextView's default size.
	 */
	private int titleSize;
	/**
	 * In pixels, used as the item's layout width. The default 0 gives the item no width.
	 */
	private int width;
	private Typeface typeface;

	/** The context is the one the menu is shown in. */
	public SwipeMenuItem(Context context) {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
}
