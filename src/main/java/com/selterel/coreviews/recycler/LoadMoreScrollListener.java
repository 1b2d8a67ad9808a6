package com.selterel.coreviews.recycler;

/** Callbacks of a {@link LoadMoreHelper}. */
public interface LoadMoreScrollListener {

    /** Told to load the next page, and when the end is reached with nothing more. */
    interface OnLoadMoreListener {
        void onLoadMore();

        default void onLoadMoreEnd() {
        }
    }
}
