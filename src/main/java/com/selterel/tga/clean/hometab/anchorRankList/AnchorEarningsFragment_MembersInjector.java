package com.selterel.tga.clean.hometab.anchorRankList;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the earnings ranking's injected fields, as dagger's generated injector would.
 */
public final class AnchorEarningsFragment_MembersInjector {

    private AnchorEarningsFragment_MembersInjector() {
    }

    public static void injectMembers(AnchorEarningsFragment instance, AnchorEarningsPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
