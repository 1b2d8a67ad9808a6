package com.selterel.tga.clean.personal.im;

import com.selterel.basedomain.entity.IMSettingEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the signed-in user's private-chat settings (whom to receive from, the red point, the
 * automatic greeting) and hands each to the page; only a host (a user with a room) greets.
 */
public class ImSettingPresenter extends MvpPresenter<ImSettingView> {

    private final PersonalRepository repository;

    @Inject
    public ImSettingPresenter(ImSettingView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadSettings() {
        addSubscription(repository.getImSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        showSettings(entity == null ? null : entity.getData());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showEmptyState();
                    }
                }));
    }

    private void showSettings(IMSettingEntity.Data data) {
        if (data == null) {
            view.showEmptyState();
            return;
        }
        switch (data.getReceiveOption()) {
            case IMSettingEntity.RECEIVE_FOLLOWERS_IM:
                view.onImFollowsAccepted();
                break;
            case IMSettingEntity.RECEIVE_GRADE_IM:
                view.onGradeSelected(data.getReceiveGrade());
                break;
            case IMSettingEntity.REJECT_RECEIVE_IM:
                view.onImSwitchOff();
                break;
            default:
                view.onImAllAccepted();
                break;
        }
        switch (data.getRemindOption()) {
            case IMSettingEntity.SHOW_REN_POINT_NO_SYSTEM_MSG:
                view.onRedPointNoSys();
                break;
            case IMSettingEntity.HIDE_REN_POINT:
                view.onRedPointOff();
                break;
            default:
                view.onRedPointAll();
                break;
        }
        if (data.getIsHost() == 1) {
            view.onGreetingLoaded(data.getGreetingOption());
        } else {
            view.hideGreetingRow();
        }
        view.onSettingsLoaded(data);
    }
}
