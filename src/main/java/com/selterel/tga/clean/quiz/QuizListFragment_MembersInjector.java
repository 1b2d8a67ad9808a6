package com.selterel.tga.clean.quiz;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the quiz list's injected members, as dagger's generated injector would.
 */
public final class QuizListFragment_MembersInjector {

    private QuizListFragment_MembersInjector() {
    }

    public static void injectMembers(QuizListFragment instance, QuizPresenter presenter, UserCache userCache,
                                     LoginNavigator loginNavigator, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.userCache = userCache;
        instance.loginNavigator = loginNavigator;
        instance.screenUtil = screenUtil;
    }
}
