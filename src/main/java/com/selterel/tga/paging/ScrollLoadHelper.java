package com.selterel.tga.paging;

import android.widget.AbsListView;

import com.selterel.tga.loadmore.ListLoadMoreHelper;

/** Loads more while a ListView scrolls down (see {@link ListLoadMoreHelper}), telling a {@link LoadMoreHelper.LoadMoreListener}. */
public class ScrollLoadHelper extends ListLoadMoreHelper {

    private LoadMoreHelper.LoadMoreListener loadMoreListener;

    public ScrollLoadHelper(AbsListView listView, int pageSize, float threshold) {
        super(listView, pageSize, threshold);
    }

    public void setLoadMoreListener(LoadMoreHelper.LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        setLoadMoreEnabled(autoLoad);
    }

    @Override
    protected void onLoadMoreRequested() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onNoMoreReached() {
        if (loadMoreListener != null) {
            loadMoreListener.onNoMore();
        }
    }
}
