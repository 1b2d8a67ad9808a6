/*
 * Makes a GridView report its full content height so it can sit inside a scrolling parent. Touches
 * that miss every cell can also be passed to a listener.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * @title expandgridview，外部是scrollview时，计算GridView高度
 */
public class ExpandGridView extends GridView {
    public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits. AT_MOST
        // with this huge bound lets the grid measure every row instead of clipping to the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

	public interface OnTouchInvalidPositionListener {
		/**
		 * return true to consume this event
		 */
		boolean onTouchInvalidPosition(int motionEvent, View child);
	}

	private OnTouchInvalidPositionListener touchInvalidPositionListener;

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
		this.touchInvalidPositionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res;
		if (touchInvalidPositionListener == null) {
			res = super.onTouchEvent(event);
		} else {
			if (!isEnabled()) {
				// Disabled views still consume the touch when they are clickable, matching View's
				// default, and the listener is skipped.
				res = isClickable() || isLongClickable();
			} else {
				int x = (int) event.getX();
				int y = (int) event.getY();
				int motionPosition = pointToPosition(x, y);
				if (motionPosition == INVALID_POSITION) {
					// The super call still runs so the grid's own touch state stays consistent.
					// The return value, however, comes from the listener, which decides whether
					// the event is consumed.
					super.onTouchEvent(event);
					res = touchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked(), this);
				} else {
					res = super.onTouchEvent(event);
				}
			}
		}
		return res;
	}
}
