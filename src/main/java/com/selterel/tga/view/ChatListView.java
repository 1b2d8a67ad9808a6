/*
 * A ListView that can be switched to ignore all touch input, and that records on every scroll
 * callback whether its last row ends exactly at the list's bottom edge. Each constructor registers
 * the view as its own touch and scroll listener. getIsBottom reports the latest scroll result. The
 * maximum height starts from a dimension resource and can be replaced later.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selterel.tga.R;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;

public class ChatListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
	/**
	 * Starts true, so a list that has not scrolled yet counts as being at the bottom until the
	 * first onScroll callback decides.
	 */
	private boolean isBottom = true;
	/**
	 * Read from a dimension resource while the fields are initialized; setMaxHeight replaces it.
	 */
	private int maxHeight = getResources().getDimensionPixelOffset(R.dimen.chat_list_view_full_height);
	public ChatListView(Context context) {
		super(context);
		bindListeners();
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindListeners();
	}

	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bindListeners();
	}

	private boolean touchEnabled = true;

	public void setTouch(boolean touch) {
		touchEnabled = touch;
	}

	private void bindListeners() {
		setOnTouchListener(this);
		setOnScrollListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While touch is off, every event is reported as handled here and never reaches the list,
		// so neither scrolling nor item taps happen.
		return touchEnabled ? super.dispatchTouchEvent(ev) : true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With touch on this returns false, so the list's normal touch handling runs.
		return !touchEnabled;
	};

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		// Passes the new value to Utils.setListViewHeightBasedOnMaxHeght right away instead of
		// waiting for the next layout.
		Utils.setListViewHeightBasedOnMaxHeght(this, this.maxHeight);
		LogUtil2.d("hhhhhh:"+maxHeight);
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// All rows up to the last are on screen, for example first 5 plus 10 visible equals 15
		// total; only then is the pixel position checked.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			View lastItemView = view.getChildAt(view.getChildCount() - 1);
			// The last child's bottom must equal the list height exactly, so a partly clipped last
			// row, or one with empty space below it, counts as not at the bottom.
			if (lastItemView != null && lastItemView.getBottom() == view.getHeight()) {
				isBottom = true;
			} else {
				isBottom = false;
			}
		}else{
			isBottom = false;
		}
	}
	public boolean getIsBottom(){
		return isBottom;
	}
}
