package com.selterel.tga.clean.hometab.tabdiscover.hot;

import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendPresenter;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the list's injected presenter and screen metrics (what dagger generates for it).
 */
public final class HotTabFragment_MembersInjector {

    private HotTabFragment_MembersInjector() {
    }

    public static void injectMembers(HotTabFragment instance, RecommendPresenter presenter, ScreenUtil screenUtil) {
        instance.recommendPresenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
