package com.selterel.tga.clean.search;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the injected fields of the search screen, as dagger's generated injector would.
 */
public final class SearchActivity_MembersInjector {

    private SearchActivity_MembersInjector() {
    }

    public static void injectMembers(SearchActivity instance, SearchPresenter presenter, ScreenUtil screenUtil, UserCache userCache,
                                     LoginNavigator loginNavigator) {
        instance.searchPresenter = presenter;
        instance.screenUtil = screenUtil;
        instance.cacheManager = userCache;
        instance.toastHelper = loginNavigator;
    }
}
