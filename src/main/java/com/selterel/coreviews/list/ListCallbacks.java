package com.selterel.coreviews.list;

/** Callbacks of a {@link com.selterel.coreviews.recycler.LoadMoreHelper}. */
public interface ListCallbacks {

    /** Told to load the next page, and to say so when the end is reached with nothing more. */
    interface OnLoadMoreListener {
        void onLoadMore();

        default void showNoMoreToast() {
        }
    }
}
