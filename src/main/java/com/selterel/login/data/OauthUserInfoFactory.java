package com.selterel.login.data;

import android.text.TextUtils;

import cn.sharesdk.framework.PlatformDb;

/**
 * Builds the sign-in result from what the platform stored for the account.
 */
public class OauthUserInfoFactory {

    public static OauthUserInfo create(PlatformDb db) {
        if (db == null) {
            return null;
        }
        OauthUserInfo info = new OauthUserInfo();
        info.setNickname(db.getUserName());
        info.setAvatarUrl(db.getUserIcon());
        String gender = db.getUserGender();
        if ("m".equals(gender)) {
            info.setGender(OauthUserInfo.Gender.MALE);
        } else if ("f".equals(gender)) {
            info.setGender(OauthUserInfo.Gender.FEMALE);
        }
        info.setUserId(db.getUserId());
        info.setToken(db.getToken());
        info.setExpiresAt(db.getExpiresTime());
        info.setLoginTime(System.currentTimeMillis());
        return info;
    }
}
