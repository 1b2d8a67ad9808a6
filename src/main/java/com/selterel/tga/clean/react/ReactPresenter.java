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
