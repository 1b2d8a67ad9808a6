package com.selterel.tga.clean.usercard;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the user card's injected fields, as dagger's generated injector would.
 */
public final class UserCardFragment_MembersInjector {

    private UserCardFragment_MembersInjector() {
    }

    public static void injectMembers(UserCardFragment instance, LoginNavigator loginChecker, UserCache userCache,
                                     UserCardPresenter presenter, ScreenUtil screenUtil) {
        instance.loginChecker = loginChecker;
        instance.userCache = userCache;
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
