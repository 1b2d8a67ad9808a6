package com.selterel.tga.loadmore;

/** Callbacks of a {@link ListLoadMoreHelper}. */
public interface LoadMoreCallbacks {

    /** Told to load the next page. */
    interface LoadMoreListener {
        void onLoadMore();

        /** Told that the last row was reached with no more to load. */
        default void onNoMore() {
        }
    }
}
