package com.selterel.coreviews.list.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Told which item of a pager's page was clicked: the page's adapter, the position on it and the item. */
public interface PageListener {
    void onItemClick(RecyclerView.Adapter adapter, int position, Object item);
}
