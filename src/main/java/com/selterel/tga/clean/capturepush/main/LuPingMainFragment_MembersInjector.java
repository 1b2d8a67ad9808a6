package com.selterel.tga.clean.capturepush.main;

/**
 * Fills the screen-capture main page's presenter field (what dagger generates for it).
 */
public final class LuPingMainFragment_MembersInjector {

    private LuPingMainFragment_MembersInjector() {
    }

    public static void injectPresenter(LuPingMainFragment instance, LuPingMainPresenter presenter) {
        instance.luPingMainPresenter = presenter;
    }
}
