package com.selterel.tga.clean.account;

import android.content.Context;

import com.selterel.tga.clean.event.LoginStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Account upkeep: a sign-in handed to the app, and a refresh after pages that change the account
 * outside the app (account upgrade).
 */
public class AccountHelper {

    /**
     * Asks the screens to re-read the account.
     */
    public static void refreshAccount(Context context) {
        EventBus.getDefault().post(new LoginStateEvent());
    }

    /**
     * Makes the user a sign-in screen signed in the app's signed-in user (its session goes with the
     * app's requests) and tells the screens listening of the sign-in.
     */
    public static void signedIn(com.selterel.basedomain.entity.UserInfoBean user) {
        com.selterel.tga.data.cache.UserCache cache = com.selterel.tga.data.DataCacheManager.getInstance().getUserCache();
        cache.getUserInfo(); // the cache keeps the signed-in state on its user bean: load it first
        cache.setLogin(true, user.getUid());
        cache.setSessionId(user.getAccess_token());
        cache.updateUserInfo(user);
        EventBus.getDefault().post(new com.selterel.basedomain.event.LoginEvent(0, user));
    }
}
