package com.selterel.coreviews.recycler.adapter.listener;

/** Told which row was clicked, with its item. */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
