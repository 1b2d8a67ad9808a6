package com.selterel.tga.clean.hometab.mylive;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills a host's page's presenter and screen metrics (what dagger generates for it).
 */
public final class MyLiveActivity_MembersInjector {

    private MyLiveActivity_MembersInjector() {
    }

    public static void injectMembers(MyLiveActivity instance, MyLivePresenter presenter, ScreenUtil dimenHelper) {
        instance.presenter = presenter;
        instance.dimenHelper = dimenHelper;
    }
}
