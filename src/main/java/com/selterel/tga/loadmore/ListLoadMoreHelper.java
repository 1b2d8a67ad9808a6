package com.selterel.tga.loadmore;

import android.widget.AbsListView;

/**
 * Asks for the next page while the user scrolls down a ListView (it becomes the list's scroll
 * listener). With pages of pageSize rows, the request goes out once the last visible row is within
 * (1 - threshold) of a page from the end, once per list length, while enabled and there is more;
 * with no more, reaching the last row is reported once per list length.
 */
public class ListLoadMoreHelper implements AbsListView.OnScrollListener {

    private final int pageSize;
    private final float threshold;
    private LoadMoreCallbacks.LoadMoreListener listener;
    private boolean enabled = true;
    private boolean hasMore = true;
    private int requestedAtCount = -1;

    public ListLoadMoreHelper(AbsListView listView, int pageSize, float threshold) {
        this.pageSize = pageSize;
        this.threshold = threshold;
        listView.setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreCallbacks.LoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setHasMore(boolean hasMore) {
        if (hasMore || this.hasMore) {
            requestedAtCount = -1;
        }
        this.hasMore = hasMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        check(firstVisibleItem + visibleItemCount - 1, totalItemCount);
    }

    /**
     * Asks for more when the last visible row is near the end of totalCount rows; with no more to
     * load, reaching the last row says so instead.
     */
    void check(int lastVisible, int totalCount) {
        if (!enabled || totalCount == 0 || lastVisible < 0) {
            return;
        }
        int rowsLeft = totalCount - 1 - lastVisible;
        if (rowsLeft > Math.round(pageSize * (1f - threshold)) || requestedAtCount == totalCount) {
            return;
        }
        if (hasMore) {
            requestedAtCount = totalCount;
            onLoadMoreRequested();
        } else if (rowsLeft == 0) {
            requestedAtCount = totalCount;
            onNoMoreReached();
        }
    }

    protected void onLoadMoreRequested() {
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    protected void onNoMoreReached() {
        if (listener != null) {
            listener.onNoMore();
        }
    }
}
