package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills a sport column's list screen's presenter and screen metrics (what dagger generates for it).
 */
public final class SportListActivity_MembersInjector {

    private SportListActivity_MembersInjector() {
    }

    public static void injectMembers(SportListActivity instance, SportListPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
