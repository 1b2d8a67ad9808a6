package com.selterel.tga.clean.view.lastweekstarview;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.utils.android.LogUtil2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a room's stars of last week and, when the bar shows it, the room's current lucky gift.
 */
public class LastWeekStarPresenter extends BasePresenter2<LastWeekStarContract> {

    private final PersonalRepository repository;

    public LastWeekStarPresenter(LastWeekStarContract view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData(int roomId, boolean luckyGiftState) {
        addSubscription(repository.getLastWeekStars(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stars -> {
                    if (isViewAttached()) view.showWeekStars(stars);
                }, LogUtil2::error));
        if (luckyGiftState) {
            addSubscription(repository.getLuckyGift(roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(gift -> {
                        if (isViewAttached()) view.showLuckyGift(gift);
                    }, LogUtil2::error));
        }
    }
}
