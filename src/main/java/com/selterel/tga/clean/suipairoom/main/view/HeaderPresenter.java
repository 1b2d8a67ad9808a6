package com.selterel.tga.clean.suipairoom.main.view;

import android.app.Activity;
import android.content.Context;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.component.LoginHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The room header's presenter: the room's heat (its online count, raised by each viewer who
 * enters) and whether the viewer is signed in (a report or message asks for sign-in first).
 */
public class HeaderPresenter extends BasePresenter2<HeaderContract> {

    private final Context context;
    private LivingRoomInfo roomInfo;
    private int onlineCount;
    private boolean login;

    public HeaderPresenter(Context context) {
        this.context = context;
        this.login = LoginHelper.isLogin();
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** The room's heat as its info gives it. */
    public void requestData() {
        if (roomInfo == null || view == null) return;
        onlineCount = roomInfo.getOnlineCount();
        view.setOnlineCount(onlineCount);
        view.updateOnlineDelta(onlineCount);
    }

    /** Signed in: true; else the sign-in page opens. */
    public boolean checkLogin() {
        if (!login && context instanceof Activity) {
            LoginNavigator.toLogin(context);
        }
        return login;
    }

    public void setLoginStatus(boolean login) {
        this.login = login;
    }

    public void addOnlineUser() {
        onlineCount++;
        if (view != null) {
            view.setOnlineCount(onlineCount);
            view.updateOnlineDelta(onlineCount);
        }
    }

    public void addLike() {
        onlineCount++;
        if (view != null) {
            view.setOnlineCount(onlineCount);
        }
    }

    public void onOnlineUserClick(RoomOnlineUser user) {
        if (user != null && user.isValid()) {
            EventBus.getDefault().post(new com.selterel.tga.clean.event.UserClickEvent("" + user.getUserId()));
        }
    }
}
