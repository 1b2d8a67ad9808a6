package com.selterel.livearch.view;

import java.util.List;

/**
 * A paged list view fed by MvpListPresenter.
 */
public interface MvpListView<T> extends StatusView {
    void onLoadSuccess(List<T> list, boolean loadMore);

    void onLoadFailure(List<T> list, Throwable throwable, boolean loadMore);

    /** Called when a load has ended, before a failure is reported. */
    void onLoadMoreEnd();

    void setHasMore(boolean hasMore);

    int getPageSize();
}
