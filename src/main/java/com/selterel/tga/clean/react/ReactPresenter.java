package com.selterel.tga.clean.react;

import android.os.Bundle;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.cache.UserCache;

/**
 * Builds the initial properties of a React page: which page (pageNo), the room, the user and the
 * guarded host it is about, and the signed-in user.
 */
public class ReactPresenter {

    private final UserCache userCache;
    private GuardRoomInfo guardRoomInfo;
    private int userId;
    private String roomId;
    private String reactParam;
    private String authShowTime;

    public ReactPresenter(UserCache userCache) {
        this.userCache = userCache;
    }

    public void setGuardRoomInfo(GuardRoomInfo guardRoomInfo) {
        this.guardRoomInfo = guardRoomInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setReactParam(String reactParam) {
        this.reactParam = reactParam;
    }

    public void setAuthShowTime(String authShowTime) {
        this.authShowTime = authShowTime;
    }

    /** A dialog page's properties: the page's, with the server's parameter and the notice's show time. */
    public Bundle getInitialProperties(int pageNo) {
        Bundle options = createLaunchOptions(pageNo);
        if (reactParam != null) {
            options.putString("reactParam", reactParam);
        }
        if (authShowTime != null) {
            options.putString("authShowTime", authShowTime);
        }
        return options;
    }

    public Bundle createLaunchOptions(int pageType) {
        Bundle options = new Bundle();
        options.putInt("pageNo", pageType);
        if (roomId != null) {
            options.putString("roomId", roomId);
        }
        if (userId != 0) {
            options.putInt("userId", userId);
        }
        if (guardRoomInfo != null) {
            options.putString("toUserId", guardRoomInfo.getToUserId());
            options.putString("avatar", guardRoomInfo.getAvatar());
        }
        UserInfoBean user = userCache.getUserInfo();
        if (userCache.isLoggedIn() && user != null) {
            options.putString("uid", user.getUid());
            options.putString("sessionId", user.getSession_id());
        }
        return options;
    }
}
