package com.selterel.tga.clean.personal.pay.longdou;

import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the tab's injected fields, as dagger's generated injector would.
 */
public final class LDExchangeFragment_MembersInjector {

    private LDExchangeFragment_MembersInjector() {
    }

    public static void injectMembers(LDExchangeFragment instance, UserCache userInfoCache, LDExchangePresenter presenter) {
        instance.userInfoCache = userInfoCache;
        instance.presenter = presenter;
    }
}
