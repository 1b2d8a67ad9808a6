package com.selterel.tga.loadmore;

/** Callbacks of a {@link ListLoadMoreHelper}. */
public interface LoadMoreCallbacks {

    /** Told to load the next page. */
    interface LoadMoreListener {
        void onLoadMore();
    }
}
