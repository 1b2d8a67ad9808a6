package com.selterel.tga.clean.personal.playremind;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the reminder list's injected fields, as dagger's generated injector would.
 */
public final class PlayRemindActivity_MembersInjector {

    private PlayRemindActivity_MembersInjector() {
    }

    public static void injectMembers(PlayRemindActivity instance, ScreenUtil screenUtil, PlayRemindPresenter presenter) {
        instance.screenUtil = screenUtil;
        instance.presenter = presenter;
    }
}
