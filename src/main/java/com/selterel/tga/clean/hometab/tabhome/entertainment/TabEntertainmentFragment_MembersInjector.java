package com.selterel.tga.clean.hometab.tabhome.entertainment;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the tab's injected presenter, screen metrics and navigator (what dagger generates for it).
 */
public final class TabEntertainmentFragment_MembersInjector {

    private TabEntertainmentFragment_MembersInjector() {
    }

    public static void injectMembers(TabEntertainmentFragment instance, CommentPresenter presenter, ScreenUtil screenUtil,
                                     LoginNavigator dataHelper) {
        instance.commentPresenter = presenter;
        instance.screenUtil = screenUtil;
        instance.dataHelper = dataHelper;
    }
}
