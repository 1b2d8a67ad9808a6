package com.selterel.tga.paging.view;

import java.util.List;

/**
 * A list page that a PageLoader fills. loadMore is true for the pages after the first (appended to the
 * list), false for a refresh (replacing it); hasData: the list already holds items.
 */
public interface PagedListView<T> {

    void onLoadStart(boolean loadMore);

    void onDataLoaded(List<T> data, boolean loadMore);

    void onLoadError(boolean loadMore, boolean hasData);

    /** A load ended well; isRefresh: it was a refresh. */
    void onRefreshDone(boolean isRefresh);

    void setHasMore(boolean hasMore);
}
