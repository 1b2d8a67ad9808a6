package com.selterel.tga.clean.main;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.utils.MoblinkUtil;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the main screen's injected fields (what dagger generates for it).
 */
public final class MainActivity_MembersInjector {

    private MainActivity_MembersInjector() {
    }

    public static void injectMembers(MainActivity instance, MainPresenter mainPresenter, UserCache userCache,
                                     LoginNavigator accountManager, ScreenUtil screenUtil, MoblinkUtil moblinkUtil) {
        instance.mainPresenter = mainPresenter;
        instance.userCache = userCache;
        instance.accountManager = accountManager;
        instance.screenUtil = screenUtil;
        instance.moblinkUtil = moblinkUtil;
    }
}
