package com.selterel.coreviews.recycler;

/** Callbacks of a {@link LoadMoreHelper}. */
public interface LoadMore {

    /** Told to load the next page (checkLoadMore), and when the end is reached with nothing more. */
    interface OnLoadMoreListener {
        void checkLoadMore();

        default void showNoMoreToast() {
        }
    }
}
