package com.selterel.tga.data.cache;

import android.text.TextUtils;

import com.selterel.basedomain.entity.UserInfoBean;

/**
 * Read side of the signed-in account (see UserCache for the whole cache).
 */
public interface AccountCache {

    UserInfoBean getUserInfo();

    boolean isLoggedIn();

    default boolean isLogin() {
        return isLoggedIn();
    }

    default UserInfoBean getAccount() {
        return getUserInfo();
    }

    default UserInfoBean getUserAccount() {
        return getUserInfo();
    }

    default UserInfoBean getUser() {
        return getUserInfo();
    }

    /**
     * The session token of the signed-in user, null when there is no user.
     */
    default String getToken() {
        UserInfoBean user = getUserInfo();
        return user == null ? null : user.getSession_id();
    }

    /**
     * Whether the signed-in user has a phone number bound.
     */
    default boolean isBindPhone() {
        UserInfoBean user = getUserInfo();
        return user != null && !TextUtils.isEmpty(user.getPhoneNum());
    }

    /**
     * Whether a user with an id is known.
     */
    default boolean hasUser() {
        UserInfoBean user = getUserInfo();
        return user != null && !TextUtils.isEmpty(user.getUid());
    }
}
