/*
 * Sizes a grid RecyclerView to its content instead of to the space the parent offers. onMeasure
 * walks every adapter position and has measureScrapChild measure a scrap item view into the shared
 * mMeasuredDimension buffer. It adds one cell size per row along the scroll axis and takes the
 * cross-axis size from the first measurement. An EXACTLY spec from the parent then overrides the
 * computed size on that axis.
 */
package com.selviren.liveroom.module.live.common.guard;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGirdLayoutManager extends GridLayoutManager {

    public FullyGirdLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGirdLayoutManager(Context context, int spanCount,
                                  int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Two-slot buffer, width then height with margins included, that measureScrapChild writes and
     * onMeasure reads right after each call; it keeps its last values when a measurement fails.
     */
    private int[] mMeasuredDimension = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                // In horizontal grids each column starts at a multiple of span, and each new
                // column adds one cell width.
                width = (i % span == 0) ? width + mMeasuredDimension[0] : width;
                height = (i == 0) ? mMeasuredDimension[1] : height;
            } else {
                // Only the first index of each row adds to the height. Example, vertical with span
                // 4 and 10 items that are 100px tall: rows start at i = 0, 4 and 8, so height ends
                // at 300.
                height = (i % span == 0) ? height + mMeasuredDimension[1] : height;
                width = (i == 0) ? mMeasuredDimension[0] : width;
            }
        }
        // EXACTLY replaces the content size with the parent's size; AT_MOST and UNSPECIFIED keep
        // the summed size as it is, even when it is larger than the AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }


    /**
     * 取第一个Item的View进行测量，把加上外边距后的宽高写入mMeasuredDimension
     *
     * @param recycler
     * @param position
     * @param widthSpec
     * @param heightSpec
     * @param mMeasuredDimension
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] mMeasuredDimension) {
        if (position < getItemCount()) {
            try {
                // Position 0 is fetched whatever position was passed in, so every row is sized
                // from the first item's view.
                View view = recycler.getViewForPosition(0);

                if (view != null) {

                    // The cast expects the item view to carry RecyclerView.LayoutParams, whose
                    // margins are added to the measured size below.
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    //测量一个Item的View
                    view.measure(childWidthSpec, childHeightSpec);

                    mMeasuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    mMeasuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    //回收掉临时的view，以便重新使用
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Failures are only logged; the buffer then still holds the previous size, or
                // zeros before any success, and onMeasure adds those.
                e.printStackTrace();
            }

        }
    }
}
