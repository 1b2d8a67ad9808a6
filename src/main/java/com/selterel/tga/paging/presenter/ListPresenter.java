package com.selterel.tga.paging.presenter;

/** Loads a list page by page into its view: refresh() from the first page, loadMore() the next; destroy() stops it. */
public interface ListPresenter<T> {

    void refresh();

    void loadMore();

    void destroy();
}
