package com.selterel.tga.clean.base.mvp;

import java.util.List;

/**
 * A paged list screen as its presenter feeds it. List fragments take pages through
 * onDataLoaded/onDataError, list activities through renderList/onLoadError; each overrides the
 * calls it handles.
 */
public interface ListView<T> extends StatusView {

    default void onDataLoaded(List<T> data, boolean refresh) {
    }

    default void onDataError(List<T> data, Throwable throwable, boolean refresh) {
    }

    default void renderList(List<T> list, boolean loadMore) {
    }

    default void onLoadError(List<T> list, Throwable throwable, boolean loadMore) {
    }

    default void setHasMore(boolean hasMore) {
    }

    default int getPageSize() {
        return 20;
    }

    default void resetLoadingMore() {
    }

    default void resetNoMoreToast() {
    }
}
