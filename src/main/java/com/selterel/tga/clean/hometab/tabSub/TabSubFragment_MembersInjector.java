package com.selterel.tga.clean.hometab.tabSub;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the sub tab's injected presenter, user cache, navigator and screen metrics (what dagger
 * generates for it).
 */
public final class TabSubFragment_MembersInjector {

    private TabSubFragment_MembersInjector() {
    }

    public static void injectMembers(TabSubFragment instance, SubPresenter presenter, UserCache cacheManager,
                                     LoginNavigator streamLoader, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.cacheManager = cacheManager;
        instance.streamLoader = streamLoader;
        instance.screenUtil = screenUtil;
    }
}
