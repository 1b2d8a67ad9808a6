package com.selterel.tga.loadmore.listener;

/** Told to load the next page, and that the last row is reached with no more to load. */
public interface LoadMoreListener {
    void onLoadMore();

    void onNoMore();
}
