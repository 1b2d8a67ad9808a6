package com.selterel.tga.paging.loader;

/**
 * Loads a list page by page: refresh() loads the first page again, loadMore() the next one; release() drops
 * a load under way.
 */
public interface PageLoader<T> {

    void refresh();

    void loadMore();

    void release();
}
