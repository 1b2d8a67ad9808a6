package com.selterel.tga.clean.search.searchresult.searchroom;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the injected fields of the result tab of live rooms, as dagger's generated injector would.
 */
public final class SearchRoomFragment_MembersInjector {

    private SearchRoomFragment_MembersInjector() {
    }

    public static void injectMembers(SearchRoomFragment instance, CommentPresenter presenter, ScreenUtil screenUtil, LoginNavigator loginNavigator) {
        instance.commentPresenter = presenter;
        instance.screenUtil = screenUtil;
        instance.dataSource = loginNavigator;
    }
}
