package com.selterel.tga.paging.presenter;

import com.selterel.tga.paging.loader.PageSource;
import com.selterel.tga.paging.view.ListDataView;
import com.selterel.tga.paging.view.StreamView;

import java.util.List;

/** A StreamPager on the PagePresenter: pages of pageSize from the request, told to a StreamView. */
public class StreamPresenter<T> extends PagePresenter<T> implements StreamPager<T> {

    public StreamPresenter(int pageSize, PageSource<T> request, final StreamView view) {
        super(pageSize, request, new ListDataView<T>() {
            @Override
            public void onDataLoaded(List<T> data, boolean isFirstPage) {
                view.showLoadMoreStatus(false);
                view.onCacheLoaded(false);
                view.showData(data, isFirstPage);
                view.showEmpty(isFirstPage && data.isEmpty(), false);
            }

            @Override
            public void onLoadFailed(boolean isFirstPage, boolean showFailure) {
                view.showLoadMoreStatus(false);
                view.showEmpty(showFailure, true);
            }

            @Override
            public void onLoadStart(boolean isFirstPage) {
                view.showLoadMoreStatus(!isFirstPage);
            }

            @Override
            public void onShowLoading(boolean isFirstPage) {
            }

            @Override
            public void onHasMore(boolean hasMore) {
                view.setCanLoadMore(hasMore);
            }
        });
    }

    @Override
    public void load() {
        refresh();
    }
}
