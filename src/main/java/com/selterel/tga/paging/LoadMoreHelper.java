package com.selterel.tga.paging;

/** The callbacks of the list helpers that load more while scrolling. */
public interface LoadMoreHelper {

    /** Told to load the next page, and when the end is reached with nothing more. */
    interface LoadMoreListener {
        void onLoadMore();

        default void onNoMore() {
        }
    }

    /** Told to load the next page, and when the end is reached with nothing more. */
    interface OnLoadMoreListener {
        void onLoadMore();

        default void onNoMore() {
        }
    }
}
