package com.selterel.tga.loadmore;

import android.widget.AbsListView;

import com.selterel.tga.loadmore.listener.LoadMoreListener;

/** A {@link ListLoadMoreHelper} switched by setAutoLoadEnabled and told through a {@link LoadMoreListener}. */
public class AutoLoadMoreHelper extends ListLoadMoreHelper {

    public AutoLoadMoreHelper(AbsListView listView, int pageSize, float threshold) {
        super(listView, pageSize, threshold);
    }

    public void setAutoLoadEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    private LoadMoreListener listener;

    public void setLoadMoreListener(final LoadMoreListener listener) {
        this.listener = listener;
        setLoadMoreListener(listener == null ? null : new LoadMoreCallbacks.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    @Override
    protected void onNoMoreReached() {
        if (listener != null) {
            listener.onNoMore();
        }
    }
}
