package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the sport tab's presenter, screen metrics, user cache and login navigator (what dagger
 * generates for it).
 */
public final class TabSportFragment_MembersInjector {

    private TabSportFragment_MembersInjector() {
    }

    public static void injectMembers(TabSportFragment instance, CommentPresenter presenter, ScreenUtil screenUtil,
                                     UserCache userCache, LoginNavigator loginNavigator) {
        instance.sportPresenter = presenter;
        instance.screenUtil = screenUtil;
        instance.loginCache = userCache;
        instance.dialogHelper = loginNavigator;
    }
}
