package com.selterel.tga.clean.search.searchresult.searchroom;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The result tab of live rooms: shows the results the result screen found, and pages on with the
 * same keyword (the live rooms part of each page).
 */
public class CommentPresenter extends BasePresenter2<EditPostPresenter> {

    private final HomeRepository repository;
    private int offset;

    public CommentPresenter(EditPostPresenter view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The results found for a keyword: the first page; canLoadMore when a further page may follow. */
    public void showResults(List<SearchBean> results, boolean canLoadMore) {
        show(results, true, canLoadMore);
    }

    /** The next page of keyword's live rooms (refresh: from the first). */
    public void search(String keyword, final boolean refresh) {
        addSubscription(repository.search(keyword, refresh ? 0 : offset, getView().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BaseListItem<SearchBean> page = result == null ? null : result.getRoom();
                    show(page == null ? null : page.getItems(), refresh, true);
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onDataError(new ArrayList<SearchBean>(), throwable, refresh);
                    }
                }));
    }

    private void show(List<SearchBean> results, boolean refresh, boolean canLoadMore) {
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
