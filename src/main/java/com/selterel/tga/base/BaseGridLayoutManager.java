/*
 * Makes a grid report a height that fits every row, so the RecyclerView is sized to all its items.
 * onMeasure binds and measures each adapter item and adds up the height of the first child in each
 * row.
 */
package com.selterel.tga.base;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseGridLayoutManager extends GridLayoutManager {
    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int childCount = state.getItemCount();

        int scrollHeight = 0;

        int height = 0;
        for (int i = 0; i < childCount; i++){

            // Each position is bound here, so measuring grows with the item count.
            View child = recycler.getViewForPosition(i);

            measureChild(child, 0, 0);



            // Only the first child of each row counts toward the height. For example, with 3 spans
            // and 7 items, positions 0, 3 and 6 give 3 rows.
            if (i % getSpanCount() == 0){
                int measuredHeight = child.getMeasuredHeight();

                height += measuredHeight;
                height += child.getPaddingTop();
                height += child.getPaddingBottom();
                // total height minus the padding of the last row's first child
                scrollHeight = height - child.getPaddingBottom() - child.getPaddingTop();
            }

        }
        // The width is taken from the spec as given, while the height ignores the spec's mode;
        // with no items it is 0.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec),scrollHeight);
    }
}
