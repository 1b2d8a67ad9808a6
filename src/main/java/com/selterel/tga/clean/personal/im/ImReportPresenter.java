package com.selterel.tga.clean.personal.im;

import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads and changes whether the signed-in user has muted a chat partner. The sheet closes as soon
 * as a mute is asked for, so the mute's answer goes out as a ToastEvent and is not tied to the
 * sheet; an unmute answers the open sheet and posts DeleteBlocked.
 */
public class ImReportPresenter extends MvpPresenter<ImReportView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    @Inject
    public ImReportPresenter(ImReportView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    /**
     * Nobody mutes themselves: the mute button is hidden on the user's own sheet.
     */
    public void checkBlockState(String uid) {
        view.setReportButtonVisible(userCache != null && userCache.isCurrentUser(uid));
        addSubscription(repository.getImBlockState(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean blocked) {
                        if (isViewAttached()) {
                            view.setBlockState(Boolean.TRUE.equals(blocked));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.resetState();
                        }
                    }
                }));
    }

    public void blockUser(String uid) {
        repository.blockImUser(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ToastEvent>() {
                    @Override
                    public void call(ToastEvent event) {
                        EventBus.getDefault().post(event);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastEvent event = new ToastEvent();
                        event.setMsg("禁言失败");
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public void unblockUser(String uid) {
        addSubscription(repository.unblockImUser(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteBlocked>() {
                    @Override
                    public void call(DeleteBlocked deleteBlocked) {
                        if (isViewAttached()) {
                            view.setBlockState(false);
                        }
                        EventBus.getDefault().post(deleteBlocked);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showToastAndDismiss("取消禁言失败");
                        }
                    }
                }));
    }
}
