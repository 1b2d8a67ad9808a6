package com.selterel.tga.clean.hometab.tabpersonal;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the user-centre tab's injected fields, as dagger's generated injector would.
 */
public final class TabPersonalFragment_MembersInjector {

    private TabPersonalFragment_MembersInjector() {
    }

    public static void injectMembers(TabPersonalFragment instance, UserCache userCache, ScreenUtil screenUtil,
                                     PreferenceHelper preferenceHelper, TabPersonalPresenter presenter,
                                     LoginNavigator loginNavigator) {
        instance.userCache = userCache;
        instance.screenUtil = screenUtil;
        instance.preferenceHelper = preferenceHelper;
        instance.presenter = presenter;
        instance.loginNavigator = loginNavigator;
    }
}
