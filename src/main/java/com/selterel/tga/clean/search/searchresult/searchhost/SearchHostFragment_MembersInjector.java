package com.selterel.tga.clean.search.searchresult.searchhost;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the injected fields of the result tab of hosts, as dagger's generated injector would.
 */
public final class SearchHostFragment_MembersInjector {

    private SearchHostFragment_MembersInjector() {
    }

    public static void injectMembers(SearchHostFragment instance, CommentPresenter presenter, ScreenUtil screenUtil, LoginNavigator loginNavigator) {
        instance.searchPresenter = presenter;
        instance.screen = screenUtil;
        instance.helper = loginNavigator;
    }
}
