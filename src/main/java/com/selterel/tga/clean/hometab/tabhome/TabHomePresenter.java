package com.selterel.tga.clean.hometab.tabhome;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.RefreshUnreadMsgEvent;

/**
 * Drives the home tab's title bar: the message icon shows a spot while the signed-in user has
 * unread messages; signed out there are none.
 */
public class TabHomePresenter extends BasePresenter2<TabHomePresenter.TabHomeView> {

    public interface TabHomeView {
        void setMsgIcon(boolean isHasUnReadMsg);
    }

    private final UserCache userCache;
    private boolean unreadMessage;

    public TabHomePresenter(TabHomeView view, UserCache userCache) {
        this.userCache = userCache;
        attachView(view);
    }

    public boolean isLogin() {
        return userCache.isLogin();
    }

    /** Whether the message icon shows unread messages (what the message dialog opens on). */
    public boolean getUnreadMessage() {
        return unreadMessage;
    }

    /** Signed out there are no messages: the plain message icon. */
    public void onRefreshLoadUnreadMSG(RefreshUnreadMsgEvent event) {
        if (!isLogin()) {
            unreadMessage = false;
        }
        if (isViewAttached()) {
            getView().setMsgIcon(unreadMessage);
        }
    }

    public void loadData() {
        onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabHomePresenter.class));
    }
}
