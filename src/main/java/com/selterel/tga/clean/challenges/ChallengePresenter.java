package com.selterel.tga.clean.challenges;

import com.selterel.basedomain.entity.clean.HostMissionEntity;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a host's challenge (stage, vigour, tasks, rewards, today's rank) for the challenge panel.
 */
public class ChallengePresenter extends BasePresenter2<ChallengePresenter.ChallengeView> {

    public interface ChallengeView {
        void showMission(HostMissionEntity entity, boolean cache);

        void showError(Throwable throwable, boolean cache);
    }

    private final HomeRepository repository;

    public ChallengePresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void loadMission(int userId) {
        addSubscription(repository.hostMission(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<HostMissionEntity>() {
                    @Override
                    public void onResult(HostMissionEntity entity) {
                        if (view != null) {
                            view.showMission(entity, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showError(e, false);
                        }
                    }
                }));
    }
}
