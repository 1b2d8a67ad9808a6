package com.selterel.tga.clean.view.roomtast;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the room task demo screen's injected fields, as dagger's generated injector would.
 */
public final class DemoActivity_MembersInjector {

    private DemoActivity_MembersInjector() {
    }

    public static void injectPresenter(DemoActivity instance, LoginNavigator presenter) {
        instance.presenter = presenter;
    }
}
