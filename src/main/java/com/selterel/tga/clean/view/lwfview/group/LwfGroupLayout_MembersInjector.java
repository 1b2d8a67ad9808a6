package com.selterel.tga.clean.view.lwfview.group;

/**
 * Sets the group LWF layout's injected fields, as dagger's generated injector would.
 */
public final class LwfGroupLayout_MembersInjector {

    private LwfGroupLayout_MembersInjector() {
    }

    public static void injectPresenter(LwfGroupLayout instance, LwfGroupPresenter presenter) {
        instance.presenter = presenter;
    }
}
