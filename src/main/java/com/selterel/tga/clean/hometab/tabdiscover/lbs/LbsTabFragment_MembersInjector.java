package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the list's injected presenter and screen metrics (what dagger generates for it).
 */
public final class LbsTabFragment_MembersInjector {

    private LbsTabFragment_MembersInjector() {
    }

    public static void injectMembers(LbsTabFragment instance, LbsTabPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
