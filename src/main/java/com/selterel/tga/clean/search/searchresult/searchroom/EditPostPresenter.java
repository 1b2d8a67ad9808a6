package com.selterel.tga.clean.search.searchresult.searchroom;

import com.selterel.basedomain.entity.clean.search.SearchBean;

import java.util.List;

/**
 * What the result tab of live rooms hears from its presenter: a page of results, whether more may follow.
 */
public interface EditPostPresenter {

    void onDataLoaded(List<SearchBean> data, boolean refresh);

    void onDataError(List<SearchBean> data, Throwable throwable, boolean refresh);

    void setHasMore(boolean hasMore);

    void showEmpty(boolean show);

    int getPageSize();
}
