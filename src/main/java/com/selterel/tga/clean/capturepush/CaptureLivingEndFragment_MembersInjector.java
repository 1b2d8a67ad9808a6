package com.selterel.tga.clean.capturepush;

import com.selterel.tga.clean.capturepush.window.CaptureLivingEndPresenter;

/**
 * Fills the screen-capture end page's injected field (what dagger generates for it).
 */
public final class CaptureLivingEndFragment_MembersInjector {

    private CaptureLivingEndFragment_MembersInjector() {
    }

    public static void injectPresenter(CaptureLivingEndFragment instance, CaptureLivingEndPresenter presenter) {
        instance.presenter = presenter;
    }
}
