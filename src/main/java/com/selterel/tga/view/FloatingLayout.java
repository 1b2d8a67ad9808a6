/*
 * onMeasure gives each visible child a row in childRows and records the tallest height of each row
 * in rowHeights. onLayout reads those two maps, so it depends on a measure pass having run first.
 * An optional Adapter fills the layout with its views. During layout each child gets its index as
 * a tag and a shared click listener that reports that index to an OnItemClickListener.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.tga.R;

/*
 * Lays out its children left to right and wraps them into a new row when the width is used up.
 */

public class FloatingLayout extends ViewGroup {

	private int horizontalSpace;
	private int verticalSpace;

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
		return createLayoutParams(attributeSet);
	}

	public FloatingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		context.getResources().getDisplayMetrics();
		horizontalSpace = context.getResources().getDimensionPixelSize(R.dimen.floatinglayout_h_space);
		verticalSpace = context.getResources().getDimensionPixelSize(R.dimen.floatinglayout_h_space);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only an EXACTLY width is accepted, and any other mode throws, because wrapping needs a
		// fixed row width.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalArgumentException("unsupport width  measure mode!");
		}
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		int childCount = getChildCount();
		int rowIndex = 0;
		int maxChildHeight = 0;
		int currentRowW = 0;
		int heightWithMargins = 0;
		boolean rowChange = true;
		View childView = null;
		resetSparseArrays();
		for (int i = 0; i < childCount; ++i) {
			childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				// The "WithMargins" values below are only the measured sizes; margins are not
				// added to them.
				measureChild(childView, widthMeasureSpec, heightMeasureSpec);
				int childHeightWithMargins = childView.getMeasuredHeight();
				int childWidthWithMargins = childView.getMeasuredWidth();
				if (i == 0) {
					maxChildHeight = childHeightWithMargins;
				}
				// Wrap test, for example width 300, horizontalSpace 10 and three children 120
				// wide. The first fits, and the row width becomes 120. The second fits
				// (120+120+10=250), and the row width becomes 250. The third gives 250+120+10=380,
				// more than 300, so it starts row 1.
				if (currentRowW + childWidthWithMargins + getLeadingOffset(i == 0) > parentWidth) {
					rowIndex += 1;
					// Closing a row adds its tallest child to the running height.
					heightWithMargins = heightWithMargins + maxChildHeight;
					maxChildHeight = childHeightWithMargins;
					currentRowW = childWidthWithMargins;
					rowChange = true;
				} else {
					maxChildHeight = Math.max(maxChildHeight, childHeightWithMargins);
					rowChange = false;
				}
				// The first child always counts as a row start, so each row, the first one
				// included, adds one verticalSpace. For example, rows 40 and 50 tall with
				// verticalSpace 8 give 8+40+8+50=106.
				if (i == 0) { //
					rowChange = true;
				}
				if (rowChange) {
					heightWithMargins += verticalSpace;
					currentRowW = childWidthWithMargins;
				} else {
					currentRowW += childWidthWithMargins + horizontalSpace;
				}

			}
			// Written for every child, GONE ones included, so each index has a row for onLayout to
			// look up; GONE children take the current row.
			rowHeights.put(rowIndex, maxChildHeight);
			childRows.put(i, rowIndex);
		}
		// Adds the last row's height, which no wrap ever closed.
		if (childCount > 0) {
			heightWithMargins += maxChildHeight;
		}
		Log.d("float", childCount + "height" + heightWithMargins);
		setMeasuredDimension(parentWidth, heightWithMargins);

	}
	
	private void resetSparseArrays(){
		if(childRows == null)
			childRows = new SparseIntArray();
		else
			childRows.clear();
		if(rowHeights == null)
			rowHeights = new SparseIntArray();
		else
			rowHeights.clear();
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.d("floatinglayout","onsizechanged");
	}
	
	private int getLeadingOffset(boolean rowBegin){
		return rowBegin ? 0 : horizontalSpace;
	}
	private View.OnClickListener childClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if(tag != null && tag instanceof Integer){
				if(onItemClickListener != null){
					onItemClickListener.onItemClick((Integer) tag);
				}
			}
		}
	};

	private SparseIntArray childRows;
	private SparseIntArray rowHeights;
	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		int topOffset = 0;
		int leftOffset = 0;
		int rowIndex = 0;
		int currentRow = 0;
		int childCount = getChildCount();
		int childW = 0;
		int rowHeight;
		for(int i = 0; i < childCount; i++){
			View childView = getChildAt(i);
			// Tags and the listener are set again on every layout pass, so each tag matches the
			// child's current index.
			childView.setTag(i);
			childView.setOnClickListener(childClickListener);
			childW = childView.getMeasuredWidth();
			rowHeight = childView.getMeasuredHeight();
			rowIndex = childRows.get(i);
			// Moving to a higher row shifts down by the previous row's recorded height plus
			// verticalSpace and returns to the left edge.
			if(rowIndex > currentRow){ //换行
				topOffset = topOffset + rowHeights.get(currentRow) + verticalSpace;
				currentRow = rowIndex;
				leftOffset = 0;
			}else if(i != 0 && childView.getVisibility() != View.GONE){
				leftOffset +=  horizontalSpace;
			}
			// GONE children keep their row entry but take no space and are not positioned.
			if(childView.getVisibility() != View.GONE)	{
				childView.layout(leftOffset, topOffset, leftOffset + childW, topOffset + rowHeight);
				leftOffset += childW;
			}
			
		}
	}
	private OnItemClickListener onItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private FloatingLayout.Adapter adapter;
	/**
	 * Attaching and then reloading replaces all current children with the adapter's views; a null
	 * adapter leaves the children as they are.
	 */
	public void setAdapter(FloatingLayout.Adapter adapter){
		this.adapter = adapter;
		if(this.adapter != null){
			this.adapter.attachTo(this);
			this.adapter.reloadViews();
		}
	}

	private void addAdapterViews(){
		if(adapter != null){
			for(int i = 0; i < adapter.getCount(); i++){
				addView(adapter.getView(i));
			}
		}
	}


	public static abstract class Adapter{

		protected abstract View getView(int position);
		protected abstract int getCount();
		public FloatingLayout parent;
		/**
		 * Does nothing until attachTo has set parent; each call rebuilds every child from getCount
		 * and getView.
		 */
		public final void reloadViews(){
			if(parent != null){
				parent.removeAllViews();
				parent.addAdapterViews();
			}
		}
		
		private void attachTo(FloatingLayout parent){
			this.parent = parent;
		}
	}
	public interface OnItemClickListener{
		void onItemClick(int position);
	}

    /**
     * Wrap-content params, used for children added without params of their own, such as adapter
     * views.
     */
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attributeSet){
        return new LayoutParams(getContext(), attributeSet);
    }


    /**
     * Margin params, so children in XML can declare margins that are parsed with their other
     * attributes.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
