package com.selterel.tga.clean.suipairoom;

/**
 * Sets the phone-camera room screen's injected presenter, as dagger's generated injector would.
 */
public final class SuipaiActivity_MembersInjector {

    private SuipaiActivity_MembersInjector() {
    }

    public static void injectPresenter(SuipaiActivity instance, SuipaiPresenter presenter) {
        instance.presenter = presenter;
    }
}
