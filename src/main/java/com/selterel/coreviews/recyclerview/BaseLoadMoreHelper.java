package com.selterel.coreviews.recyclerview;

/** Callbacks of a {@link com.selterel.coreviews.recycler.LoadMoreHelper}. */
public interface BaseLoadMoreHelper {

    /** Told to load the next page, and when the end is reached with nothing more to load. */
    interface OnLoadMoreListener {
        void onLoadMore();

        default void onLoadMoreComplete() {
        }
    }
}
