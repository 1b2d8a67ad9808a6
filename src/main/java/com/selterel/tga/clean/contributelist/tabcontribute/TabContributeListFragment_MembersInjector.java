package com.selterel.tga.clean.contributelist.tabcontribute;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the room contribution tab's injected fields, as dagger's generated injector would.
 */
public final class TabContributeListFragment_MembersInjector {

    private TabContributeListFragment_MembersInjector() {
    }

    public static void injectMembers(TabContributeListFragment instance, TabContributePresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
