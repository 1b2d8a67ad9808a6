package com.selterel.tga.clean.personal.edit.area;

import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the area picker's injected fields, as dagger's generated injector would.
 */
public final class ChooseAreaActivity_MembersInjector {

    private ChooseAreaActivity_MembersInjector() {
    }

    public static void injectMembers(ChooseAreaActivity instance, ScreenUtil screenUtil, ChooseAreaPresenter presenter) {
        instance.screenUtil = screenUtil;
        instance.presenter = presenter;
    }
}
