/*
 * Extends Gallery so the selected child is drawn last, on top of its neighbours, and each child
 * gets a cleared static matrix transformation. It also keeps its own key listener, which sees key
 * events before the Gallery handles them.
 */
package com.selterel.tga.clean.view.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class SportGallery extends Gallery {

	private int centerX;
	private OnKeyListener keyListener;

	public SportGallery(Context context) {
		super(context);
		initGallery();
	}

	public SportGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGallery();
	}

	public SportGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGallery();
	}

	private void initGallery() {
		// Both flags are needed, or the framework never calls getChildDrawingOrder and
		// getChildStaticTransformation.
		this.setChildrenDrawingOrderEnabled(true);
		this.setStaticTransformationsEnabled(true);
	}

	private int getCenterOfCoverflow() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	@Override
	protected boolean getChildStaticTransformation(View view, Transformation transformation) {
		// Each child gets a reset matrix, so no visual change is applied; returning true tells the
		// framework to use it.
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Midpoint of the padded content area: width 300 with paddings 20 and 40 gives
		// (300-60)/2+20 = 140.
		centerX = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Children left of the selected one draw in order, children to its right draw from far to
	 * near, and the selected one draws last. With 5 children and selection 2, the order is
	 * 0,1,4,3,2. A selection before the first visible child keeps the default order.
	 */
	@Override protected int getChildDrawingOrder(int childCount, int i) {
		int selectedPosition = getSelectedItemPosition() - getFirstVisiblePosition();
		int result;

		if(selectedPosition < 0) {
			result = i;
		}else if (i == childCount - 1) {
			result = selectedPosition;
		}else if (i >= selectedPosition) {
			result = childCount - 1 - (i - selectedPosition);
		}else {
			result = i;
		}

		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true from the listener consumes the event; otherwise the Gallery's own key
		// handling runs.
		if (keyListener==null || !keyListener.onKey(this,event.getKeyCode(),event)) {
			return super.dispatchKeyEvent(event);
		}else {
			return true;
		}
	}

	@Override
	public void setOnKeyListener(OnKeyListener l) {
		this.keyListener=l;
	}

}
