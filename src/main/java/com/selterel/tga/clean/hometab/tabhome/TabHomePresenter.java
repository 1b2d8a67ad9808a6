package com.selterel.tga.clean.hometab.tabhome;

import com.selterel.basedata.repository.PersonalDataRepository;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.utils.android.LogUtil2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Drives the home tab's title bar: the message icon shows a spot while the signed-in user has
 * unread messages; signed out there are none.
 */
public class TabHomePresenter extends BasePresenter2<TabHomePresenter.TabHomeView> {

    public interface TabHomeView {
        void setMsgIcon(boolean isHasUnReadMsg);
    }

    private final UserCache userCache;
    private final PersonalRepository repository;
    private boolean unreadMessage;

    public TabHomePresenter(TabHomeView view, UserCache userCache) {
        this.userCache = userCache;
        this.repository = PersonalDataRepository.create(userCache);
        attachView(view);
    }

    public boolean isLogin() {
        return userCache.isLogin();
    }

    /** Whether the message icon shows unread messages (what the message dialog opens on). */
    public boolean getUnreadMessage() {
        return unreadMessage;
    }

    /** Loads the signed-in user's unread message count; signed out there are no messages: the plain message icon. */
    public void onRefreshLoadUnreadMSG(RefreshUnreadMsgEvent event) {
        if (!isLogin()) {
            unreadMessage = false;
        } else {
            addSubscription(repository.getUnreadMessageCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        unreadMessage = count != null && count > 0;
                        if (isViewAttached()) getView().setMsgIcon(unreadMessage);
                    }, LogUtil2::error));
        }
        if (isViewAttached()) {
            getView().setMsgIcon(unreadMessage);
        }
    }

    public void loadData() {
        onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabHomePresenter.class));
    }
}
