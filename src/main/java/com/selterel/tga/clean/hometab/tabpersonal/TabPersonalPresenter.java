package com.selterel.tga.clean.hometab.tabpersonal;

import android.app.Activity;
import android.text.TextUtils;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.CheckStatus;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.main.MainView;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserStealthly;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives the user-centre tab: loads the signed-in user's card (merged into the cached user), the
 * live subscriptions and the unread count, switches stealth, and runs the broadcast and
 * certification checks.
 */
public class TabPersonalPresenter extends BasePresenter2<TabPersonalView> {

    private final Activity activity;
    private final PersonalRepository repository;
    private final UserCache userCache;
    private Subscription pendingCheck;

    public TabPersonalPresenter(Activity activity, TabPersonalView view, PersonalRepository repository, UserCache userCache) {
        this.activity = activity;
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    private <T> Subscription load(Observable<T> call, Action1<T> onNext) {
        Subscription subscription = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) onNext.call(result);
                }, LogUtil2::error);
        addSubscription(subscription);
        return subscription;
    }

    public boolean isLoggedIn() {
        return userCache.isLogin();
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }

    /** Loads the user's card and shows it; signed out, shows the signed-out state. */
    public void loadUserInfo() {
        if (!isLoggedIn()) {
            view.showLoggedOutState();
            return;
        }
        final UserInfoBean cached = userCache.getUserInfo();
        load(repository.getUserCard(cached.getUid()), (UserCard card) -> {
            UserInfoBean loaded = new EntityMapper(userCache).convertUserInfo(card);
            // the card carries no session or settings: keep the cached ones
            cached.setNickname(loaded.getNickname());
            cached.setUsername(loaded.getNickname());
            cached.setAvatar(loaded.getAvatar());
            cached.setNewGrade(loaded.getNewGrade());
            cached.setSign(loaded.getSign());
            if (cached.getProfiles() == null) {
                cached.setProfiles(loaded.getProfiles());
            } else {
                cached.getProfiles().setUserbalance(loaded.getProfiles().getUserbalance());
                cached.getProfiles().setRoomId(loaded.getProfiles().getRoomId());
            }
            // the wallet's xcoin and beans (MyAccountActivity reads them from the cache)
            cached.getProfiles().setXcoin(card.getXcoin());
            cached.getProfiles().setUserbean(card.getUserbean());
            userCache.saveUserInfo(cached);
            view.showUserInfo(cached);
            view.onLoadFinished(true);
        });
    }

    public void refreshAll() {
        if (!isViewAttached()) return;
        loadUserInfo();
        refreshStatus();
        if (isLoggedIn()) {
            load(repository.getSubscriptions(), (List<RelationBean> beans) -> view.showSubscriptions(beans));
        }
        onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabPersonalPresenter.class));
    }

    /** The nickname and avatar the tab shows, as cached. */
    public void refreshStatus() {
        UserInfoBean user = userCache.getUserInfo();
        if (isLoggedIn() && user != null) {
            view.onCheckStatus(new CheckStatus(user.getUsername(), user.getAvatar()));
        }
    }

    /** Loads the signed-in user's unread message count; signed out there are no messages: the plain message icon. */
    public void onRefreshLoadUnreadMSG(RefreshUnreadMsgEvent event) {
        if (!isLoggedIn()) {
            view.setMsgIcon(false);
        } else {
            load(repository.getUnreadMessageCount(), (Long count) -> view.setMsgIcon(count != null && count > 0));
        }
    }

    /** The broadcast toggle menu (shoot or record the screen) replaces the single button. */
    public boolean isToggleEnabled() {
        return ApiConstants.AppConfig.broadcastEnabled && isLoggedIn();
    }

    public void switchStealthy() {
        UserStealthly current = userCache.getUser().getStealthy();
        boolean hide = current == null || !current.isIsHide();
        load(repository.switchStealthy(hide), (UserStealthly stealthly) -> {
            if (TextUtils.isEmpty(stealthly.getMsg())) {
                userCache.setStealthy2(stealthly);
            }
            view.onStealthlySwitched(stealthly);
        });
    }

    public void markPersonalDotRead() {
        PreferenceHelper.putBoolean(activity, "personal_dot_read", true);
    }

    public void markGameCenterRead() {
        PreferenceHelper.putBoolean(activity, "game_center_read", true);
    }

    /** Daily sign-in: the main screen's sign view. */
    public void onSignUp() {
        if (activity instanceof MainView) {
            ((MainView) activity).showSign(false, 0);
        }
    }

    /** Certification: shows the user's application so far (no serial number: none made yet). */
    public void startAuthCheck() {
        pendingCheck = load(com.selterel.basedata.repository.HostAuthDataRepository.create(userCache).getHistory(), view::showHistory);
    }

    /** Broadcasting in mode 1 (camera) or 2 (screen): the user's room is the stream's name. */
    public void startBroadcast(final int mode) {
        pendingCheck = load(repository.getUserCard(userCache.getUserInfo().getUid()), (UserCard card) ->
                view.startStream(mode == 2 ? 2 : 1, mode, String.valueOf(card.getRoomId())));
    }

    public void onLoginCancelled() {
        cancelCheck();
    }

    public void onCheckCancelled() {
        cancelCheck();
    }

    private void cancelCheck() {
        if (pendingCheck != null) {
            pendingCheck.unsubscribe();
            pendingCheck = null;
        }
    }
}
