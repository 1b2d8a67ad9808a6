package com.selterel.basedomain.biz.account;

import android.content.Context;

import com.selterel.basedomain.event.AccountEventHandler;

/**
 * Account work done for a screen (its host context): the host supplies how to ask the user to
 * sign in; account changes go through the event handler.
 */
public abstract class AccountTask {

    protected final AccountEventHandler eventHandler;
    private final Context hostContext;

    public AccountTask(AccountEventHandler eventHandler, Context hostContext) {
        this.eventHandler = eventHandler;
        this.hostContext = hostContext;
    }

    public Context getHostContext() {
        return hostContext;
    }

    /**
     * Asks the user to sign in, e.g. by opening the login screen.
     */
    public abstract void requestLogin();
}
