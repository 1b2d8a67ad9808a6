package com.selterel.tga.clean.userspace;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the space home grid's presenter and screen helper, as dagger's generated injector would.
 */
public final class SpaceHomeFragment_MembersInjector {

    private SpaceHomeFragment_MembersInjector() {
    }

    public static void injectMembers(SpaceHomeFragment instance, SpaceHomePresenter presenter, ScreenUtil screenUtil) {
        instance.presenter = presenter;
        instance.screenUtil = screenUtil;
    }
}
