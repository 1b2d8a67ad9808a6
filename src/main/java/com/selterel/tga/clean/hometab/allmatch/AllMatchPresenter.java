package com.selterel.tga.clean.hometab.allmatch;

import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.net.bean.entity.GameEvents;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads every match (with the room that shows it) in one go.
 */
public class AllMatchPresenter extends ListPresenter<AllMatchView> {

    private final HomeRepository repository;

    public AllMatchPresenter(AllMatchView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadMatchList() {
        addSubscription(repository.allMatches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameEvents>() {
                    @Override
                    public void call(GameEvents events) {
                        if (!isViewAttached()) return;
                        List<GameEvents.Items> items = events == null || events.getData() == null || events.getData().getItems() == null
                                ? new ArrayList<GameEvents.Items>() : events.getData().getItems();
                        view.renderList(items, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.onLoadError(new ArrayList<GameEvents.Items>(), throwable, false);
                    }
                }));
    }
}
