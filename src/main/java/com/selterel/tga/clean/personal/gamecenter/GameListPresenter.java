package com.selterel.tga.clean.personal.gamecenter;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one of the game centre's lists a page at a time: a refresh loads the first page, else the next one.
 */
abstract class GameListPresenter<T, V extends ListView> extends ListPresenter<V> {

    final PersonalRepository repository;
    private int pageIndex;

    GameListPresenter(PersonalRepository repository) {
        this.repository = repository;
    }

    abstract Observable<List<T>> games(int pageIndex, int pageSize);

    public void loadGames(final boolean refresh) {
        final int page = refresh ? 1 : pageIndex + 1;
        final int size = view.getPageSize();
        addSubscription(games(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<T>>() {
                    @Override
                    public void onResult(List<T> list) {
                        if (view == null) return;
                        pageIndex = page;
                        view.setHasMore(list.size() >= size);
                        view.onDataLoaded(list, refresh);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) view.onDataError(null, e, refresh);
                    }
                }));
    }
}
