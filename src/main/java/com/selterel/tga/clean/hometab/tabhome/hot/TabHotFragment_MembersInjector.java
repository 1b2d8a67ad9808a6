package com.selterel.tga.clean.hometab.tabhome.hot;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the hot tab's injected presenter and screen metrics (what dagger generates for it).
 */
public final class TabHotFragment_MembersInjector {

    private TabHotFragment_MembersInjector() {
    }

    public static void injectMembers(TabHotFragment instance, TabHotPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
