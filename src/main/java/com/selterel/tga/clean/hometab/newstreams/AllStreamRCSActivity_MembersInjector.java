package com.selterel.tga.clean.hometab.newstreams;

import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the screen's injected presenter and screen metrics (what dagger generates for it).
 */
public final class AllStreamRCSActivity_MembersInjector {

    private AllStreamRCSActivity_MembersInjector() {
    }

    public static void injectMembers(AllStreamRCSActivity instance, CommentPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
