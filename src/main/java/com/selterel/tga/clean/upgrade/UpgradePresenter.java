package com.selterel.tga.clean.upgrade;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks how many level-up gifts the signed-in viewer still needs, in the room, to reach the next level.
 */
public class UpgradePresenter extends MvpPresenter<UpgradeView> {

    private final PersonalRepository repository;

    public UpgradePresenter(UpgradeView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void requestUpgradeInfo(int roomId) {
        addSubscription(repository.getUpgradeNeedCount(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needCount -> {
                    if (isViewAttached()) {
                        view.onUpgradeInfo(needCount == null ? 0 : needCount);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onLoadFailed();
                    }
                }));
    }
}
