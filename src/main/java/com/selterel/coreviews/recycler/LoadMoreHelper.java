package com.selterel.coreviews.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selterel.coreviews.list.ListCallbacks;
import com.selterel.coreviews.recyclerview.BaseLoadMoreHelper;
import com.selterel.coreviews.recyclerview.LoadMoreCallbacks;

/**
 * Asks for the next page while the user scrolls down a list. With pages of pageSize rows, the
 * request goes out once the last visible row is within (1 - threshold) of a page from the end:
 * threshold 0.6 with 30-row pages asks when 12 rows are left, threshold 1 only at the last row.
 * When there is no more ({@link #setHasMore(boolean)} false), reaching the end says so instead.
 * A request is made once per list length, so scrolling on while the page loads asks no more.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

    private final RecyclerView recyclerView;
    private final int pageSize;
    private final float threshold;
    private Object listener;
    private boolean hasMore = true;
    private boolean enabled = true;
    private int requestedAtCount = -1;

    public LoadMoreHelper(RecyclerView recyclerView, int pageSize, float threshold) {
        this.recyclerView = recyclerView;
        this.pageSize = pageSize;
        this.threshold = threshold;
        recyclerView.addOnScrollListener(this);
    }

    /**
     * The listener: a {@link LoadMoreCallbacks.OnLoadMoreListener}, {@link LoadMore.OnLoadMoreListener},
     * {@link LoadMoreScrollListener.OnLoadMoreListener}, {@link BaseLoadMoreHelper.OnLoadMoreListener}
     * or {@link ListCallbacks.OnLoadMoreListener}.
     */
    public void setOnLoadMoreListener(Object listener) {
        this.listener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore) {
            requestedAtCount = -1;
        }
    }

    public void setCanLoadMore(boolean hasMore) {
        setHasMore(hasMore);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (dy > 0) {
            check();
        }
    }

    /** Asks for more (or says there is no more) when the list is scrolled near its end. */
    public void check() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!enabled || listener == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int last = lastVisiblePosition(recyclerView.getLayoutManager());
        if (count == 0 || last < 0) {
            return;
        }
        int rowsLeft = count - 1 - last;
        int trigger = Math.round(pageSize * (1f - threshold));
        if (rowsLeft > trigger || requestedAtCount == count) {
            return;
        }
        requestedAtCount = count;
        if (hasMore) {
            loadMore();
        } else if (rowsLeft == 0 || trigger == 0) {
            noMore();
        } else {
            requestedAtCount = -1;
        }
    }

    private void loadMore() {
        if (listener instanceof LoadMoreCallbacks.OnLoadMoreListener) {
            ((LoadMoreCallbacks.OnLoadMoreListener) listener).onLoadMore();
        }
        if (listener instanceof LoadMore.OnLoadMoreListener) {
            ((LoadMore.OnLoadMoreListener) listener).checkLoadMore();
        }
        if (listener instanceof LoadMoreScrollListener.OnLoadMoreListener) {
            ((LoadMoreScrollListener.OnLoadMoreListener) listener).onLoadMore();
        }
        if (listener instanceof BaseLoadMoreHelper.OnLoadMoreListener) {
            ((BaseLoadMoreHelper.OnLoadMoreListener) listener).onLoadMore();
        }
        if (listener instanceof ListCallbacks.OnLoadMoreListener) {
            ((ListCallbacks.OnLoadMoreListener) listener).onLoadMore();
        }
    }

    private void noMore() {
        if (listener instanceof LoadMore.OnLoadMoreListener) {
            ((LoadMore.OnLoadMoreListener) listener).showNoMoreToast();
        }
        if (listener instanceof LoadMoreScrollListener.OnLoadMoreListener) {
            ((LoadMoreScrollListener.OnLoadMoreListener) listener).onLoadMoreEnd();
        }
        if (listener instanceof BaseLoadMoreHelper.OnLoadMoreListener) {
            ((BaseLoadMoreHelper.OnLoadMoreListener) listener).onLoadMoreComplete();
        }
        if (listener instanceof ListCallbacks.OnLoadMoreListener) {
            ((ListCallbacks.OnLoadMoreListener) listener).showNoMoreToast();
        }
    }

    static int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }
}
