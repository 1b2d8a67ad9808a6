package com.selterel.pkroom.pk.utils;

import com.selviren.liveroom.YoyoExt;

/** The signed-in viewer, as the show-room module's user model knows them. */
public final class AccountUtils {

    private AccountUtils() {
    }

    /** The viewer's uid, or null when nobody is signed in. */
    public static String getUid() {
        if (YoyoExt.getInstance().getUserModel() == null || !YoyoExt.getInstance().getUserModel().isLogin()) {
            return null;
        }
        return YoyoExt.getInstance().getUserModel().getUid();
    }

    /** Whether the viewer enters rooms hidden (stealth), so their own entry banner is not shown. */
    public static boolean isOwnEnterHidden() {
        return YoyoExt.getInstance().getUserModel() != null && YoyoExt.getInstance().getUserModel().isHide();
    }
}
