package com.selterel.tga.clean.search.searchresult;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.entity.clean.search.SearchResult;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A result tab (hosts, live rooms, pretty numbers): shows the results the result screen found, and pages
 * on with the same keyword (the tab's part of each page).
 */
public abstract class SearchTabPresenter<V extends SearchTabPresenter.TabView> extends BasePresenter2<V> {

    /** What a result tab hears from its presenter: a page of results, whether more may follow. */
    public interface TabView {

        void onDataLoaded(List<SearchBean> data, boolean refresh);

        void onDataError(List<SearchBean> data, Throwable throwable, boolean refresh);

        void setHasMore(boolean hasMore);

        void showEmpty(boolean show);

        int getPageSize();
    }

    private final HomeRepository repository;
    private int offset;

    protected SearchTabPresenter(V view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The tab's part of a page of results. */
    protected abstract BaseListItem<SearchBean> page(SearchResult result);

    /** The next page of the keyword's results (refresh: from the first). */
    public void search(String keyword, final boolean refresh) {
        addSubscription(repository.search(keyword, refresh ? 0 : offset, getView().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseListItem<SearchBean> page = result == null ? null : page(result);
                    show(page == null ? null : page.getItems(), refresh, true);
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onDataError(new ArrayList<SearchBean>(), throwable, refresh);
                    }
                }));
    }

    protected void show(List<SearchBean> results, boolean refresh, boolean canLoadMore) {
        if (!isViewAttached()) return;
        List<SearchBean> list = results == null ? new ArrayList<SearchBean>() : results;
        offset = (refresh ? 0 : offset) + list.size();
        getView().onDataLoaded(list, refresh);
        getView().setHasMore(canLoadMore && list.size() >= getView().getPageSize());
        if (refresh) {
            getView().showEmpty(list.isEmpty());
        }
    }
}
