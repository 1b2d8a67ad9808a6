package com.selterel.views.adapter.base.listener;

/** Told which row was clicked, with its item. */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
