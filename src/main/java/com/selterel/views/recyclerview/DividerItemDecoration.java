package com.selterel.views.recyclerview;

import android.content.Context;

import com.selterel.coreviews.recycler.DividerDecoration;

/** A line between the rows of a list, inset from the left and right (px), heightDp thick. */
public class DividerItemDecoration extends DividerDecoration {
    public DividerItemDecoration(Context context, int leftInset, int rightInset, float heightDp, int color) {
        super(context, leftInset, rightInset, heightDp, color);
    }
}
