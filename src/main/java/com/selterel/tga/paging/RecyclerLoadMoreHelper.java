package com.selterel.tga.paging;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.LoadMoreScrollListener;

/** Loads more while a RecyclerView scrolls down (see the core LoadMoreHelper), telling a {@link LoadMoreHelper.OnLoadMoreListener}. */
public class RecyclerLoadMoreHelper extends com.selterel.coreviews.recycler.LoadMoreHelper {

    public RecyclerLoadMoreHelper(RecyclerView recyclerView, int pageSize, float threshold) {
        super(recyclerView, pageSize, threshold);
    }

    public void setOnLoadMoreListener(final LoadMoreHelper.OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : new LoadMoreScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }

            @Override
            public void onLoadMoreEnd() {
                listener.onNoMore();
            }
        });
    }
}
