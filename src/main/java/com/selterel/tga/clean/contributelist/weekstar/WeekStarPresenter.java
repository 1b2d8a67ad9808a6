package com.selterel.tga.clean.contributelist.weekstar;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a room's places among this week's stars (since Monday) for the week-star tab.
 */
public class WeekStarPresenter extends BasePresenter2<EditPostPresenter> {

    private final PersonalRepository repository;

    public WeekStarPresenter(EditPostPresenter view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadWeekStars(int roomId) {
        addSubscription(repository.getWeekStars(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stars -> {
                    if (isViewAttached()) view.showWeekStars(stars);
                }, throwable -> {
                    if (isViewAttached()) view.onLoadFailed();
                }));
    }
}
