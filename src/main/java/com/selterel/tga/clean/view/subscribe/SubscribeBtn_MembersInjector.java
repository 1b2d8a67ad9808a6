package com.selterel.tga.clean.view.subscribe;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the follow button's injected fields, as dagger's generated injector would.
 */
public final class SubscribeBtn_MembersInjector {

    private SubscribeBtn_MembersInjector() {
    }

    public static void injectMembers(SubscribeBtn instance, LoginNavigator loginRouter, SubscribePresenter presenter) {
        instance.loginRouter = loginRouter;
        instance.presenter = presenter;
    }
}
