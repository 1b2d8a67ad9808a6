/*
 * Holds a Context and an optional LifecycleProvider and builds layout-level objects from them:
 * LayoutDependencies around a UserCache, and an AccountTask whose login request is sent to a
 * LoginNavigator. The one-argument constructor leaves the lifecycle null, so anything built by
 * createCacheComponent then carries a null lifecycle.
 */
package com.selterel.tga.clean.dagger.modules;

import android.content.Context;

import com.selterel.basedomain.biz.account.AccountTask;
import com.selterel.basedomain.event.AccountEventHandler;
import com.selterel.tga.clean.dagger.provider.LayoutDependencies;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.rx.lifecycle.LifecycleProvider;
import com.selterel.tga.data.cache.UserCache;

public class LayoutModule {
    private Context context;
    private LifecycleProvider lifecycle;

    public LayoutModule(Context context) {
        this(null, context);
    }

    public LayoutModule(LifecycleProvider lifecycle, Context context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    LayoutDependencies createCacheComponent(UserCache cache) {
        // Only the cache, the stored context and the lifecycle are filled in; the other three
        // arguments are passed as null.
        return new LayoutDependencies(cache, context, null, null, lifecycle, null);
    }

    public AccountTask createAccountTask(final Context context, AccountEventHandler eventHandler, final LoginNavigator navigator) {
        // Login requests go to the given navigator with the task's host context.
        return new AccountTask(eventHandler, context) {
            @Override
            public void requestLogin() {
                navigator.startLogin(getHostContext());
            }
        };
    }


}
