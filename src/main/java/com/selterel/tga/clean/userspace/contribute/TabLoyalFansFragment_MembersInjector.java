package com.selterel.tga.clean.userspace.contribute;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the contribution tab's injected fields, as dagger's generated injector would.
 */
public final class TabLoyalFansFragment_MembersInjector {

    private TabLoyalFansFragment_MembersInjector() {
    }

    public static void injectMembers(TabLoyalFansFragment instance, EditPostPresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
