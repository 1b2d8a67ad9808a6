package com.selterel.tga.clean.hometab.tabdiscover.newest;

import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendPresenter;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the list's injected presenter and screen metrics (what dagger generates for it).
 */
public final class NewTabFragment_MembersInjector {

    private NewTabFragment_MembersInjector() {
    }

    public static void injectMembers(NewTabFragment instance, RecommendPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
