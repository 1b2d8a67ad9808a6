package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the recommend page's injected presenter and screen metrics (what dagger generates for it).
 */
public final class RecommendTabFragment_MembersInjector {

    private RecommendTabFragment_MembersInjector() {
    }

    public static void injectMembers(RecommendTabFragment instance, RecommendPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
