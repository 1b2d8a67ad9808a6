package com.selterel.coreviews.recyclerview.adapter;

import android.view.View;

/** Callbacks of a list adapter to its screen. */
public interface ListCallbacks {

    /** Told when the list's end was reached (the screen says "no more" if nothing is left) and which row was clicked. */
    interface LoadMoreCallback {
        void onNoMoreData();

        default void onItemClick(View item, int position) {
        }
    }
}
