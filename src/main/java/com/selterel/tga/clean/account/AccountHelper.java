package com.selterel.tga.clean.account;

import android.content.Context;

import com.selterel.tga.clean.event.LoginStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Account upkeep after pages that change the account outside the app (account upgrade).
 */
public class AccountHelper {

    /**
     * Asks the screens to re-read the account.
     */
    public static void refreshAccount(Context context) {
        EventBus.getDefault().post(new LoginStateEvent());
    }
}
