package com.selterel.tga.clean.personal.mymission;

import com.selterel.basedomain.entity.clean.game.GameMissionEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's missions a page at a time and claims a mission's reward (the list is then loaded anew).
 */
public class MissionPresenter extends MvpPresenter<MissionPresenter.MissionView> {

    public interface MissionView {
        void showMissions(List<GameMissionEntity> missions, boolean isRefresh);

        void onStateChanged(boolean isShowDialog, boolean isRefresh);

        void showError(Throwable throwable, boolean isRefresh);

        void showRewardError(Throwable throwable, boolean isRefresh);
    }

    private static final int PAGE_SIZE = 20;
    private final PersonalRepository repository;
    private int pageIndex;

    public MissionPresenter(MissionView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadMissions(final boolean isRefresh) {
        final int page = isRefresh ? 1 : pageIndex + 1;
        view.onStateChanged(true, isRefresh);
        addSubscription(repository.getGameMissions(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missions -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    pageIndex = page;
                    view.onStateChanged(false, isRefresh);
                    view.showMissions(missions, isRefresh);
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onStateChanged(false, isRefresh);
                        view.showError(throwable, isRefresh);
                    }
                }));
    }

    public void claimReward(int missionId) {
        addSubscription(repository.takeGameMissionReward(missionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (isViewAttached()) {
                        loadMissions(true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showRewardError(throwable, true);
                    }
                }));
    }
}
