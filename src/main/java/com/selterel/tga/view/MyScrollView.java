/*
 * Pull-to-refresh scroll view that intercepts touches only for vertical drags, so horizontal
 * swipes reach its children. A GestureDetector built in setup judges the direction of each drag.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selterel.tga.view.pulltorefreshlayout.pullableview.PullableScrollView;

/**
 * 只在纵向滑动时拦截触摸事件
 */
public class MyScrollView extends PullableScrollView
{
	private GestureDetector gestureDetector;
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		setup();
	}

	public MyScrollView(Context context)
	{
		super(context);
		
		setup();
	}

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		setup();
	}
	
	private void setup()
	{
		gestureDetector = new GestureDetector(getContext(), new VerticalScrollListener());
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Because && short-circuits, the detector sees an event only when the parent class already
		// wants to intercept it.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
	
	class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// Returns true when vertical travel beats horizontal travel, e.g. dy 10 and dx 3;
			// equal distances do not count as vertical.
			return Math.abs(distanceY)>Math.abs(distanceX);
		}
	}
}
