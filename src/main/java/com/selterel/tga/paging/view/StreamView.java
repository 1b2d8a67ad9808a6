package com.selterel.tga.paging.view;

import java.util.List;

/**
 * A stream list page that a StreamPager fills: needAddHeader is true for the first page (it replaces the
 * list); showEmpty tells that nothing came (noNet: the load failed).
 */
public interface StreamView {

    void showData(List datas, boolean needAddHeader);

    void showEmpty(boolean noData, boolean noNet);

    void showLoadMoreStatus(boolean show);

    void setCanLoadMore(boolean canLoadMore);

    /** isCache: the data shown came from the cache. */
    void onCacheLoaded(boolean isCache);
}
