package com.selterel.coreviews.recyclerview;

/** Callbacks of a {@link com.selterel.coreviews.recycler.LoadMoreHelper}. */
public interface LoadMoreCallbacks {

    /** Told to load the next page. */
    interface OnLoadMoreListener {
        void onLoadMore();
    }
}
