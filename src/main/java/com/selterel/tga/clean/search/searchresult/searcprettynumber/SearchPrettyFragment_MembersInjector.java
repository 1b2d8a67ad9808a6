package com.selterel.tga.clean.search.searchresult.searcprettynumber;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the injected fields of the result tab of pretty numbers, as dagger's generated injector would.
 */
public final class SearchPrettyFragment_MembersInjector {

    private SearchPrettyFragment_MembersInjector() {
    }

    public static void injectMembers(SearchPrettyFragment instance, CommentPresenter presenter, ScreenUtil screenUtil) {
        instance.commentPresenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
