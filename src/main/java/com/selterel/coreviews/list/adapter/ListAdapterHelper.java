package com.selterel.coreviews.list.adapter;

import android.view.View;

/** Callbacks of a list adapter. */
public interface ListAdapterHelper {

    /** Told which row was clicked. */
    interface ItemListener {
        void onItemClick(View itemView, int position);
    }
}
