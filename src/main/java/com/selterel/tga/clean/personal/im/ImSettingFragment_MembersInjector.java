package com.selterel.tga.clean.personal.im;

/**
 * Sets the private-chat settings page's injected fields, as dagger's generated injector would.
 */
public final class ImSettingFragment_MembersInjector {

    private ImSettingFragment_MembersInjector() {
    }

    public static void injectPresenter(ImSettingFragment instance, ImSettingPresenter presenter) {
        instance.presenter = presenter;
    }
}
