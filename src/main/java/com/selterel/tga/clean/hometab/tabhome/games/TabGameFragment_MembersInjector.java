package com.selterel.tga.clean.hometab.tabhome.games;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the tab's injected presenter and screen metrics (what dagger generates for it).
 */
public final class TabGameFragment_MembersInjector {

    private TabGameFragment_MembersInjector() {
    }

    public static void injectMembers(TabGameFragment instance, TabGamePresenter presenter, ScreenUtil screenUtil) {
        instance.tabPresenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
