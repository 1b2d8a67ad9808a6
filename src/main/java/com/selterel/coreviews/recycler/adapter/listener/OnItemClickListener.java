package com.selterel.coreviews.recycler.adapter.listener;

import android.view.View;

/** Told which row of a list was clicked. */
public interface OnItemClickListener<T> {
    void onItemClick(View itemView, int position);

    /** A long press on the row; most lists ignore it. */
    default void onItemLongClick(View itemView, int position) {
    }
}
