package com.selterel.react.action;

import com.google.gson.Gson;
import com.selterel.tga.clean.event.LoginStateEvent;
import com.selterel.tga.data.cache.AccountCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tells the JS pages of sign-in changes: "update_account" with the account as JSON when signed
 * in, with "" when signed out.
 */
public class AccountEventAction {

    private final AccountCache accountCache;
    private final ReactEventObserverAction observer;
    private final Gson gson = new Gson();

    public AccountEventAction(AccountCache accountCache, ReactEventObserverAction observer) {
        this.accountCache = accountCache;
        this.observer = observer;
    }

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateEvent(LoginStateEvent event) {
        if (accountCache.isLoggedIn() && accountCache.getUserInfo() != null) {
            observer.emit("update_account", gson.toJson(accountCache.getUserInfo()));
        } else {
            observer.emit("update_account", "");
        }
    }
}
