package com.selterel.tga.clean.userspace;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.entity.clean.common.FollowInfo;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.data.cache.UserCache;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Feeds a user's space: loads the user's card on the first resume (and on refreshes), the
 * signed-in viewer's clock-in record at the user's room, and follows, unfollows and clocks in.
 */
public class UserSpacePresenter extends BasePresenter2<UserSpaceView> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private int userId;
    private int roomId;

    @Inject
    public UserSpacePresenter(UserSpaceView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public UserInfoBean getCurrentUser() {
        return userCache.getUserInfo();
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }

    public boolean isLogin() {
        return userCache.isLogin();
    }

    @Override
    public void onResume(boolean firstResume) {
        if (firstResume) {
            loadUserCard(false);
        }
    }

    public void loadUserCard(final boolean isRefresh) {
        if (!isRefresh) {
            view.showLoading(true);
        }
        addSubscription(repository.getUserCard(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCardEntity card) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    UserCard data = card == null ? null : card.getData();
                    if (data == null || data.getUser() == null) {
                        view.onUserCardFailed(true);
                        return;
                    }
                    view.showSpaceContent();
                    view.showUserCard(card, isRefresh, data.getRoomId() > 0);
                    loadSignHostInfo(isRefresh);
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onUserCardFailed(false);
                    }
                }));
    }

    /** The viewer's clock-in record at the room: only for a signed-in viewer of someone else's room. */
    private void loadSignHostInfo(final boolean isRefresh) {
        if (!isLogin() || roomId <= 0 || String.valueOf(userId).equals(getCurrentUser().getUid())) {
            return;
        }
        addSubscription(repository.getSignHostInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        view.showSignHostInfo(bean, isRefresh);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onClockInError(throwable, true);
                    }
                }));
    }

    public void clockIn() {
        addSubscription(repository.clockIn(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        view.onClockIn(entity);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onClockInFailed(throwable.getMessage());
                    }
                }));
    }

    public void follow() {
        addSubscription(repository.follow(String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FollowInfo info) -> {
                    if (isViewAttached()) {
                        view.onFollowSuccess(info.getFollowStatus(), info.getFansCount());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onFollowFailed(throwable.getMessage());
                    }
                }));
    }

    public void unfollow() {
        addSubscription(repository.unfollow(String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FollowInfo info) -> {
                    if (isViewAttached()) {
                        view.onUnfollowSuccess(info.getFollowStatus(), info.getFansCount());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onUnfollowFailed(throwable.getMessage());
                    }
                }));
    }
}
