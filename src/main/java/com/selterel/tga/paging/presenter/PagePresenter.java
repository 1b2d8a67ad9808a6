package com.selterel.tga.paging.presenter;

import com.selterel.tga.paging.loader.ListPageLoader;
import com.selterel.tga.paging.loader.PageSource;
import com.selterel.tga.paging.view.ListDataView;
import com.selterel.tga.paging.view.PagedListView;

import java.util.List;

/** A ListPresenter on the paging loader: pages of pageSize from the source, told to a ListDataView. */
public class PagePresenter<T> implements ListPresenter<T> {

    private final ListPageLoader<T> loader;

    public PagePresenter(int pageSize, PageSource<T> source, final ListDataView<T> view) {
        loader = new ListPageLoader<>(pageSize, source, new PagedListView<T>() {
            private boolean hasData;

            @Override
            public void onLoadStart(boolean loadMore) {
                view.onLoadStart(!loadMore);
                if (!hasData) {
                    view.onShowLoading(!loadMore);
                }
            }

            @Override
            public void onDataLoaded(List<T> data, boolean loadMore) {
                hasData = hasData || !data.isEmpty();
                view.onDataLoaded(data, !loadMore);
            }

            @Override
            public void onLoadError(boolean loadMore, boolean hasData) {
                view.onLoadFailed(!loadMore, !hasData);
            }

            @Override
            public void onRefreshDone(boolean isRefresh) {
            }

            @Override
            public void setHasMore(boolean hasMore) {
                view.onHasMore(hasMore);
            }
        });
    }

    @Override
    public void refresh() {
        loader.refresh();
    }

    @Override
    public void loadMore() {
        loader.loadMore();
    }

    @Override
    public void destroy() {
        loader.release();
    }
}
