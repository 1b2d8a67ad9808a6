package com.selterel.views.recyclerview.adapter.listener;

import android.view.View;

/** Told of clicks on a row and on its child views; a listener overrides those it needs. */
public interface ItemEventListener {
    default void onItemClick(View view, int position) {
    }

    default void onItemChildClick(View view, int position) {
    }
}
