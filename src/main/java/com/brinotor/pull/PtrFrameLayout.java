/*
 * Takes over a child's touch stream once a drag is clearly downward, moves the first child down by
 * half the finger's distance, and starts a refresh when the finger lifts. startsPull holds the
 * rules: no refresh running, a handler set, a drag past touch slop that is more vertical than
 * horizontal, and the handler's consent. mRefreshing blocks new pulls until refreshComplete is
 * called.
 */
package com.brinotor.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content view; dragging it down, when the PtrHandler agrees, starts a refresh that
 * lasts until refreshComplete(). The content follows the finger while it is pulled.
 */
public class PtrFrameLayout extends FrameLayout {

	private PtrHandler mPtrHandler;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private boolean mPulling;
	private boolean mRefreshing;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	public void refreshComplete() {
		mRefreshing = false;
	}

	private boolean startsPull(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		// Example: with a slop of 16, a drag of 40 down and 10 sideways passes, but 40 down and 50
		// sideways does not.
		return !mRefreshing && mPtrHandler != null && dy > mTouchSlop
				&& dy > Math.abs(ev.getX() - mDownX)
				&& mPtrHandler.checkCanDoRefresh(this, getChildAt(0), null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Each new gesture resets the start point and the pull flag.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mPulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE)
			mPulling = startsPull(ev);
		// Returning true takes the rest of the gesture from the child, which then receives
		// ACTION_CANCEL.
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!mPulling)
				mPulling = startsPull(ev);
			if (mPulling)
				getChildAt(0).setTranslationY((ev.getY() - mDownY) / 2);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPulling) {
				getChildAt(0).setTranslationY(0);
				mPulling = false;
				// A cancelled pull snaps back without starting a refresh.
				if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
					mRefreshing = true;
					mPtrHandler.onRefreshBegin(this);
				}
			}
			break;
		}
		// Claims every event, so later moves and the up still arrive here when no child handled
		// the down.
		return true;
	}
}
