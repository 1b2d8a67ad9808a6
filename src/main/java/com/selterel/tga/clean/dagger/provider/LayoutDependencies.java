package com.selterel.tga.clean.dagger.provider;

import android.content.Context;

import com.selterel.basedomain.biz.account.AccountTask;
import com.selterel.basedomain.event.AccountEventHandler;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.rx.lifecycle.LifecycleProvider;
import com.selterel.tga.data.cache.UserCache;

/**
 * What LayoutModule hands a layout's graph: the user cache, the layout's context, the account
 * handler, the login way, the layout's lifecycle and its account task (a slot may be empty).
 */
public class LayoutDependencies {
    final UserCache userCache;
    final Context context;
    final AccountEventHandler eventHandler;
    final LoginNavigator navigator;
    final LifecycleProvider lifecycle;
    final AccountTask accountTask;

    public LayoutDependencies(UserCache userCache, Context context, AccountEventHandler eventHandler,
                              LoginNavigator navigator, LifecycleProvider lifecycle, AccountTask accountTask) {
        this.userCache = userCache;
        this.context = context;
        this.eventHandler = eventHandler;
        this.navigator = navigator;
        this.lifecycle = lifecycle;
        this.accountTask = accountTask;
    }
}
