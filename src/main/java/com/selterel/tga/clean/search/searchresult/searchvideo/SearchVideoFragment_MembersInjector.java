package com.selterel.tga.clean.search.searchresult.searchvideo;

import com.selterel.utils.common.UiHelper;

/**
 * Sets the video results tab's presenter and UI helper, as dagger's generated injector would.
 */
public final class SearchVideoFragment_MembersInjector {

    private SearchVideoFragment_MembersInjector() {
    }

    public static void injectMembers(SearchVideoFragment instance, SearchVideoPresenter presenter, UiHelper helper) {
        instance.presenter = presenter;
        instance.helper = helper;
    }
}
