package com.selterel.tga.clean.liveroom.guard;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the guard list's injected fields, as dagger's generated injector would.
 */
public final class GuardFragment_MembersInjector {

    private GuardFragment_MembersInjector() {
    }

    public static void injectMembers(GuardFragment instance, GuardPresenter guardPresenter, LoginNavigator guardPurchaseHelper) {
        instance.guardPresenter = guardPresenter;
        instance.guardPurchaseHelper = guardPurchaseHelper;
    }
}
