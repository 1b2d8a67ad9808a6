package com.selterel.tga.clean.personal.pay;

import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the screen's injected fields, as dagger's generated injector would.
 */
public final class PayActivity_MembersInjector {

    private PayActivity_MembersInjector() {
    }

    public static void injectMembers(PayActivity instance, PayPresenter presenter, UserCache userManager) {
        instance.presenter = presenter;
        instance.userManager = userManager;
    }
}
