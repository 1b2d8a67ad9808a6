package com.selterel.tga.paging.presenter;

/** Loads a stream list page by page: load() from the first page, loadMore() the next. */
public interface StreamPager<T> {

    void load();

    void loadMore();
}
