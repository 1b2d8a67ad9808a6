/*
 * Row of dot views marking pages, centered horizontally. setPageCount must be called first to
 * build the dots, and setSelectedPage then moves the selected drawable onto one dot.
 * setDotDrawables only affects dots that are styled after it is called.
 */
package com.selterel.tga.view.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

	private Context context = null;
	
	private int dotSize = 8;
	private int dotMargin = 4;
	private List<View> dots = null;
	private int selectedIndex = 0;
	
	int selectedDotRes = android.R.drawable.presence_online;
	int unselectedDotRes = android.R.drawable.presence_invisible;
	
	public PageIndicatorView(Context context) {
		this(context, null);
	}
	
	public PageIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		// Converts the dp defaults to pixels once, truncating: at density 2.625, 8dp gives 21px
		// and 4dp gives 10px.
		dotSize = dpToPx(context, dotSize);
		dotMargin = dpToPx(context, dotMargin);
	}
	
	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	
	public void setDotDrawables(int selectedResId, int unselectedResId) {
		// A resource id of 0 leaves that drawable unchanged.
		if (selectedResId != 0) {
			this.selectedDotRes = selectedResId;
		}
		if (unselectedResId != 0) {
			this.unselectedDotRes = unselectedResId;
		}
	}
	
	public void setPageCount(int count) {
		if (dots == null) {
			dots = new ArrayList<View>();
		} else {
			dots.clear();
			removeAllViews();
		}
		
		// One params object is shared by every dot.
		LinearLayout.LayoutParams param = new LayoutParams(dotSize, dotSize);
		param.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
		
		for (int i=0; i<count; i++) {
			View dot = new View(context);
			dot.setBackgroundResource(unselectedDotRes);
			this.addView(dot, param);
			dots.add(dot);
		}
		if (dots.size()>0) {
			// Keeps the earlier selection across rebuilds when it still fits, and otherwise
			// selects the first dot: selectedIndex 5 with 3 pages selects dot 0.
			int index = selectedIndex<dots.size() ? selectedIndex : 0;
			dots.get(index).setBackgroundResource(selectedDotRes);
		}
	}
	
	public void setSelectedPage(int index) {
		// dots is null until setPageCount runs. An index outside the dots leaves every dot
		// unselected and leaves selectedIndex as it was.
		for (int i=0; i<dots.size(); i++) {
			if (i == index) {
				this.selectedIndex = index;
				dots.get(i).setBackgroundResource(selectedDotRes);
			} else {
				dots.get(i).setBackgroundResource(unselectedDotRes);
			}
		}
	}

}
