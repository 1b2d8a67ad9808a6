package com.selterel.tga.clean.hometab.tabdiscover.school;

import com.selterel.utils.common.ScreenUtils;

/**
 * Fills the school page's injected presenter and screen metrics (what dagger generates for it).
 */
public final class SchoolFragment_MembersInjector {

    private SchoolFragment_MembersInjector() {
    }

    public static void injectMembers(SchoolFragment instance, SchoolPresenter presenter, ScreenUtils screenUtils) {
        instance.presenter = presenter;
        instance.screenUtils = screenUtils;
    }
}
