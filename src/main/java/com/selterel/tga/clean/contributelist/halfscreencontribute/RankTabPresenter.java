package com.selterel.tga.clean.contributelist.halfscreencontribute;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.StringUtil;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the room host's card for the rank panel, which shows the loyal-fans tab only for a certified host.
 */
public class RankTabPresenter extends MvpPresenter<HostInfoCallback> {

    private final PersonalRepository repository;

    @Inject
    public RankTabPresenter(HostInfoCallback view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadHostInfo(String userId) {
        addSubscription(repository.getUserCard(StringUtil.parse(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(card -> {
                    if (isViewAttached()) view.onHostInfoLoaded(card);
                }, throwable -> {
                    if (isViewAttached()) view.onHostInfoFailed();
                }));
    }
}
