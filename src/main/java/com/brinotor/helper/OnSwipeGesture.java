/*
 * Wraps a GestureDetector whose fling handler picks the dominant axis of the gesture and calls one
 * of four abstract callbacks. Subclasses supply those callbacks and set the instance as a view's
 * touch listener.
 */
package com.brinotor.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that turns a fling into a swipe to the left, right, top or bottom.
 */
public abstract class OnSwipeGesture implements View.OnTouchListener {

	/**
	 * Distance in pixels and speed in pixels per second; a fling shorter or slower than 100 along
	 * its main axis is ignored.
	 */
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeGesture(Context context) {
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Claiming the down event keeps the rest of the gesture coming to this
						// listener; otherwise onFling never fires.
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						float dx = e2.getX() - e1.getX();
						float dy = e2.getY() - e1.getY();
						// Example: dx -150 and dy 40 is horizontal, and with a horizontal speed of
						// at least 100 it calls onSwipeLeft.
						if (Math.abs(dx) > Math.abs(dy)) {
							if (Math.abs(dx) < SWIPE_THRESHOLD
									|| Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD)
								return false;
							if (dx > 0)
								onSwipeRight();
							else
								onSwipeLeft();
						} else {
							if (Math.abs(dy) < SWIPE_THRESHOLD
									|| Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD)
								return false;
							if (dy > 0)
								onSwipeBottom();
							else
								onSwipeTop();
						}
						return true;
					}
				});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public abstract void onSwipeLeft();

	public abstract void onSwipeRight();

	public abstract void onSwipeTop();

	public abstract void onSwipeBottom();
}
