/*
 * Extends ListView with horizontal swipe detection in onTouchEvent and an adapter wrapper that
 * rebuilds each row with its menu. A down records the start point and the row under it. A move
 * past touch slop that is more horizontal than vertical starts a swipe, cancels the list's own
 * handling and consumes the rest of the gesture. On the up, a leftward swipe opens that row's menu
 * and any other swipe closes it. mOpenPosition is the only menu state: openMenu and closeMenu
 * change it and redraw, and MenuAdapter shows a menu only on that row.
 */
package com.brinotor.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows show a menu, made by the SwipeMenuCreator, at their right end after a
 * leftward swipe; a rightward swipe or a tap on an item closes it. One row's menu is open at a
 * time.
 */
public class SwipeMenuListView extends ListView {

	/**
	 * Receives the row position, the menu built for that row and the index of the tapped item.
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * onSwipeStart fires once a swipe is recognised and onSwipeEnd when its gesture ends, both
	 * with the row where the touch began.
	 */
	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	public interface OnMenuStateChangeListener {
		void onMenuOpen(int position);

		void onMenuClose(int position);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private OnMenuStateChangeListener mOnMenuStateChangeListener;

	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/**
	 * The row under the down event, or INVALID_POSITION when the touch fell outside every row, in
	 * which case no swipe starts.
	 */
	private int mTouchPosition = INVALID_POSITION;
	/**
	 * Set once a gesture is judged a swipe; from then on ListView no longer receives its moves.
	 */
	private boolean mSwiping;
	/**
	 * The row whose menu is shown, or INVALID_POSITION. Holding a single value is what limits the
	 * list to one open menu.
	 */
	private int mOpenPosition = INVALID_POSITION;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
		mOnMenuStateChangeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter is wrapped, so the caller's own adapter is reached through
		// getWrappedAdapter.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// pointToPosition gives INVALID_POSITION when the point lies on no row.
			mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
			mSwiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// Example: with a slop of 16, a move of 30 left and 5 down starts a swipe, while 30
			// left and 40 down is left to the list as a scroll.
			if (!mSwiping && mTouchPosition != INVALID_POSITION
					&& Math.abs(dx) > mTouchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				mSwiping = true;
				if (mOnSwipeListener != null)
					mOnSwipeListener.onSwipeStart(mTouchPosition);
				// the list stops treating this touch as a tap or a scroll
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				// The copy goes to ListView and is then recycled, so the original event is not
				// changed.
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// The menu does not follow the finger; it only opens or closes on the up.
			if (mSwiping)
				return true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				mSwiping = false;
				// A cancel ends the swipe without changing any menu.
				if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
					// Only the up position matters: with a down at 300, an up at 250 opens the
					// menu, while an up at 300 or 320 closes it.
					if (ev.getX() < mDownX)
						openMenu(mTouchPosition);
					else
						closeMenu();
				}
				if (mOnSwipeListener != null)
					mOnSwipeListener.onSwipeEnd(mTouchPosition);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Opening the row that is already open does nothing. Any other open row is closed first, so
	 * listeners hear onMenuClose for it before onMenuOpen for the new row.
	 */
	private void openMenu(int position) {
		if (position == mOpenPosition)
			return;
		closeMenu();
		mOpenPosition = position;
		// invalidateViews rebuilds the visible rows so MenuAdapter applies the new open position.
		invalidateViews();
		if (mOnMenuStateChangeListener != null)
			mOnMenuStateChangeListener.onMenuOpen(position);
	}

	private void closeMenu() {
		if (mOpenPosition == INVALID_POSITION)
			return;
		// Kept because the listener must hear which row closed after the field is reset.
		int closed = mOpenPosition;
		mOpenPosition = INVALID_POSITION;
		invalidateViews();
		if (mOnMenuStateChangeListener != null)
			mOnMenuStateChangeListener.onMenuClose(closed);
	}

	/**
	 * Puts each row of the given adapter beside its menu, which shows only on the open row.
	 */
	private class MenuAdapter implements WrapperListAdapter, View.OnClickListener {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built on every call, and the wrapped adapter always gets null as
			// convertView, so each redraw also asks the creator for a fresh menu.
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			// Width 0 with weight 1 gives the content whatever width the menu leaves.
			row.addView(mAdapter.getView(position, null, row),
					new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			SwipeMenu menu = new SwipeMenu();
			// Without a creator the menu is empty and the row shows only its content.
			if (mMenuCreator != null)
				mMenuCreator.create(menu);
			LinearLayout menuView = new LinearLayout(getContext());
			// GONE, unlike INVISIBLE, gives a closed menu no space in the row.
			menuView.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
			for (int index = 0; index < menu.getMenuItems().size(); index++) {
				SwipeMenuItem item = menu.getMenuItems().get(index);
				TextView itemView = new TextView(getContext());
				itemView.setText(item.getTitle());
				itemView.setGravity(Gravity.CENTER);
				itemView.setBackground(item.getBackground());
				itemView.setTextColor(item.getTitleColor());
				// A set size is read as sp; 0 or less keeps the TextView default.
				if (item.getTitleSize() > 0)
					itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				if (item.getTypeface() != null)
					itemView.setTypeface(item.getTypeface());
				itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
				// The tag carries position, menu and index, so one shared click handler can tell
				// which item was tapped.
				itemView.setTag(new Object[] { position, menu, index });
				itemView.setOnClickListener(this);
				menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
						LayoutParams.MATCH_PARENT));
			}
			row.addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
			return row;
		}

		@Override
		public void onClick(View itemView) {
			Object[] tag = (Object[]) itemView.getTag();
			// Closed before the listener runs, so no row is open when the listener is called.
			closeMenu();
			if (mOnMenuItemClickListener != null)
				mOnMenuItemClickListener.onMenuItemClick((Integer) tag[0], (SwipeMenu) tag[1],
						(Integer) tag[2]);
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes this list
			// directly.
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE_ITEM_VIEW_TYPE keeps the list from recycling these rows, matching getView's
			// fresh build on every call.
			return IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
