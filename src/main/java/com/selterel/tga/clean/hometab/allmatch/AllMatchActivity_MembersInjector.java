package com.selterel.tga.clean.hometab.allmatch;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the all-matches screen's presenter and screen metrics (what dagger generates for it).
 */
public final class AllMatchActivity_MembersInjector {

    private AllMatchActivity_MembersInjector() {
    }

    public static void injectMembers(AllMatchActivity instance, AllMatchPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
