package com.selterel.tga.clean.collegestar;

import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the hosts' popularity ranking of a room: the ranks, then the room host's own entry.
 */
public class CollegeStarPresenter extends MvpPresenter<CollegeStarView> {

    private final PersonalRepository repository;

    @Inject
    public CollegeStarPresenter(CollegeStarView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadRanks(int roomId) {
        addSubscription(repository.getHostPopularity(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HostPopularityInfo>() {
                    @Override
                    public void call(HostPopularityInfo info) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (info == null || info.getRanks() == null || info.getRanks().isEmpty()) {
                            view.showEmpty();
                            return;
                        }
                        view.showRanks(info.getRanks());
                        if (info.getFavorite() != null) {
                            view.showSelfInfo(info.getFavorite());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showEmpty();
                        }
                    }
                }));
    }
}
