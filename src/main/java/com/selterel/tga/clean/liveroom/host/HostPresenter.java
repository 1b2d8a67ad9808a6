package com.selterel.tga.clean.liveroom.host;

import android.content.Context;

import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.data.cache.UserCache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Feeds the room's host tab: the host's card (sex, VIP, noble rank, level), the signed-in viewer's
 * clock-in record at the room, and the clock-in itself.
 */
public class HostPresenter extends BasePresenter2<HostView> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private final Context context;
    private int roomId;
    private int hostUserId;
    private boolean playbackEnabled;
    private int today;
    private HostUserInfo hostInfo;

    public HostPresenter(HostView view, Context context, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        this.context = context;
        attachView(view);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setHostUserId(int hostUserId) {
        this.hostUserId = hostUserId;
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }

    /** Whether userId is the signed-in user. */
    public boolean isSelf(String userId) {
        return userCache.isLogin() && userCache.getUserInfo() != null
                && String.valueOf(userId).equals(userCache.getUserInfo().getUid());
    }

    public void refresh() {
        loadData();
    }

    public void loadData() {
        addSubscription(repository.getUserCard(hostUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCardEntity card) -> {
                    UserCard data = card == null ? null : card.getData();
                    if (!isViewAttached() || data == null) {
                        return;
                    }
                    UserBean user = data.getUser();
                    HostUserInfo info = new HostUserInfo();
                    info.sex = user == null ? 0 : user.getSex();
                    info.vipType = data.getVipType();
                    info.nobleLevel = data.getNobleLevel();
                    info.sportVip = data.isSportVip();
                    info.signInDay = today;
                    hostInfo = info;
                    view.showRoomInfo(info);
                    if (user != null) {
                        ViewModelProvider.get(context, HostInfoViewModel.class).setData(user.getNewGrade());
                    }
                }, throwable -> {
                }));
        loadSignIn();
    }

    /** The clock-in button: shown to a signed-in viewer of someone else's room. */
    private void loadSignIn() {
        if (!userCache.isLogin() || roomId <= 0 || isSelf(String.valueOf(hostUserId))) {
            if (isViewAttached()) {
                view.showGuardInfo(new SignInState());
            }
            return;
        }
        addSubscription(repository.getSignHostInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SignHostInfoBean bean) -> {
                    if (!isViewAttached() || bean == null) {
                        return;
                    }
                    today = bean.getToday();
                    if (hostInfo != null) {
                        hostInfo.signInDay = today;
                        view.showRoomInfo(hostInfo);
                    }
                    view.showGuardInfo(signInState(bean.isIsCheckIn(), bean.getCheckInCount()));
                }, throwable -> {
                }));
    }

    /** Clocks in at the room for the day (one clock-in per day). */
    public void signIn(int day) {
        addSubscription(repository.clockIn(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ClockInEntity entity) -> {
                    if (!isViewAttached() || entity == null) {
                        return;
                    }
                    view.showGuardInfo(signInState(true, entity.getCheckInCount()));
                    if (entity.getMsg() != null) {
                        view.showToast(entity.getMsg());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.showToast(throwable.getMessage());
                    }
                }));
    }

    private SignInState signInState(boolean signed, int count) {
        SignInState state = new SignInState();
        state.showSignIn = true;
        state.signed = signed;
        state.count = count;
        state.showCount = count > 0;
        state.userId = String.valueOf(hostUserId);
        return state;
    }
}
