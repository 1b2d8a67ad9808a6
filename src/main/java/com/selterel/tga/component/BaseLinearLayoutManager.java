/*
 * Sizes the RecyclerView by measuring every adapter item, so the view can take the full size of
 * its content. Sizes add up along the orientation and the cross size comes from the first item. An
 * EXACTLY spec for either dimension overrides the computed value.
 */
package com.selterel.tga.component;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BaseLinearLayoutManager extends LinearLayoutManager {


    /**
     * Scratch array reused by each measureChild call: index 0 holds the width and index 1 the
     * height, margins included.
     */
    private int[] childSize = new int[2];

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public BaseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example: a vertical list of three items 40, 50 and 60 px tall with margins gives a
        // height of 150, and the width is the first item's width.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                // An item whose view cannot be obtained is skipped and adds nothing to the total.
                continue;
            }
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // Only an EXACTLY height replaces the summed height; AT_MOST and UNSPECIFIED keep the
        // content height even when it is larger than the given size.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, height);
    }

    /**
     * Creates and measures the child at the given position and returns its size,
     * margins included, via the out param.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] outDimensions) {
        View child = recycler.getViewForPosition(position);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The width spec is used as given, while the height spec is derived from the given
            // spec less top and bottom padding together with the child's layout height.
            child.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));

            outDimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            outDimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // We must return it here with removed views or we may receive crash on measuring
            recycler.recycleView(child);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
