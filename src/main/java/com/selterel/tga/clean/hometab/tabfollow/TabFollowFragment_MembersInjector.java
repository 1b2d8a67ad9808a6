package com.selterel.tga.clean.hometab.tabfollow;

import com.selterel.tga.clean.helper.MessageHelper;
import com.selterel.tga.data.cache.AccountCache;

/**
 * Sets the follow tab's injected fields, as dagger's generated injector would.
 */
public final class TabFollowFragment_MembersInjector {

    private TabFollowFragment_MembersInjector() {
    }

    public static void injectMembers(TabFollowFragment instance, TabFollowPresenter presenter, AccountCache dataCache,
                                     MessageHelper messageHelper) {
        instance.presenter = presenter;
        instance.dataCache = dataCache;
        instance.messageHelper = messageHelper;
    }
}
