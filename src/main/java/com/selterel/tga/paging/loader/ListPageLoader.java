package com.selterel.tga.paging.loader;

import com.selterel.tga.paging.view.PagedListView;
import com.selterel.tga.utils.RxCommonTransformer;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Pages of pageSize items from a PageSource into a PagedListView: a refresh starts again from the first
 * page and cancels a load under way; a page shorter than pageSize is the last one.
 */
public class ListPageLoader<T> implements PageLoader<T> {

    private final int pageSize;
    private final PageSource<T> source;
    private final PagedListView<T> view;
    private int loaded;
    private Subscription loading;

    public ListPageLoader(int pageSize, PageSource<T> source, PagedListView<T> view) {
        this.pageSize = pageSize;
        this.source = source;
        this.view = view;
    }

    @Override
    public void refresh() {
        load(false);
    }

    @Override
    public void loadMore() {
        if (loading == null || loading.isUnsubscribed()) {
            load(true);
        }
    }

    private void load(final boolean more) {
        release();
        view.onLoadStart(more);
        loading = source.load(more ? loaded : 0, pageSize)
                .compose(new RxCommonTransformer<List<T>>())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError(more, loaded > 0);
                    }

                    @Override
                    public void onNext(List<T> page) {
                        loaded = (more ? loaded : 0) + page.size();
                        view.onDataLoaded(page, more);
                        view.setHasMore(page.size() >= pageSize);
                        view.onRefreshDone(!more);
                    }
                });
    }

    @Override
    public void release() {
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
    }
}
