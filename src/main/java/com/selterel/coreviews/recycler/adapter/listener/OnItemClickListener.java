package com.selterel.coreviews.recycler.adapter.listener;

import android.view.View;

/** Told which row of a list was clicked. */
public interface OnItemClickListener<T> {
    void onItemClick(View itemView, int position);
}
