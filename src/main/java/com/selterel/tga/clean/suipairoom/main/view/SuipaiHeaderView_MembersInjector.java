package com.selterel.tga.clean.suipairoom.main.view;

import com.selterel.tga.clean.navigation.MainComponent;

/**
 * Sets the phone-camera room header's injected fields, as dagger's generated injector would.
 */
public final class SuipaiHeaderView_MembersInjector {

    private SuipaiHeaderView_MembersInjector() {
    }

    public static void injectMembers(SuipaiHeaderView instance, HeaderPresenter presenter, MainComponent navigator) {
        instance.presenter = presenter;
        instance.navigator = navigator;
    }
}
