package com.selterel.tga.clean.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the items of a list or grid apart: a gap of 1dp below each item and at its right, so the
 * list's background shows between them.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
        outRect.set(0, 0, gap, gap);
    }
}
