package com.selterel.tga.paging.view;

import java.util.List;

/**
 * A list page that a ListPresenter fills. isFirstPage: the load started again from the first page (the
 * list is replaced), else a later page is appended.
 */
public interface ListDataView<T> {

    void onDataLoaded(List<T> data, boolean isFirstPage);

    void onLoadFailed(boolean isFirstPage, boolean showFailure);

    void onLoadStart(boolean isFirstPage);

    /** The list holds nothing yet: its loading state is shown. */
    void onShowLoading(boolean isFirstPage);

    void onHasMore(boolean hasMore);
}
