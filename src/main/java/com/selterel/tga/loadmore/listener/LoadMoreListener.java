package com.selterel.tga.loadmore.listener;

/** Told to load the next page. */
public interface LoadMoreListener {
    void onLoadMore();
}
