package com.selterel.livearch.utils;

import java.util.List;

/**
 * Paging state of a list: a page shorter than the page size means there is nothing more to load.
 */
public class ListHelper {

    private final int pageSize;
    private int loadedPages;

    public ListHelper(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean checkHasMore(List<?> list) {
        loadedPages++;
        return list != null && list.size() >= pageSize;
    }

    public void reset() {
        loadedPages = 0;
    }
}
