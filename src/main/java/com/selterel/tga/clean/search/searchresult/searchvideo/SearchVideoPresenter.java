package com.selterel.tga.clean.search.searchresult.searchvideo;

import com.selterel.basedomain.entity.clean.SearchVideoBean;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the videos a keyword finds (search/video), a page at a time: a refresh the first page, else the next one.
 */
public class SearchVideoPresenter extends ListPresenter<SearchVideoView> {

    private final HomeRepository repository;
    /** How many videos are shown, where the next page starts. */
    private int loaded;

    public SearchVideoPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void loadVideos(String keyWord, final boolean refresh) {
        final int start = refresh ? 0 : loaded;
        final int size = view.getPageSize();
        addSubscription(repository.searchVideo(keyWord, start, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SearchVideoBean>() {
                    @Override
                    public void onResult(SearchVideoBean page) {
                        if (view == null) return;
                        List<SearchVideoBean.ItemsBean> items = page == null || page.getItems() == null
                                ? new ArrayList<SearchVideoBean.ItemsBean>() : page.getItems();
                        loaded = start + items.size();
                        view.setHasMore(items.size() >= size);
                        view.onDataLoaded(items, refresh);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) view.onDataError(null, e, refresh);
                    }
                }));
    }
}
