package com.selterel.tga.clean.personal.gamecenter;

/**
 * Sets the game centre page's presenter, as dagger's generated injector would.
 */
public final class MobileGameFragment_MembersInjector {

    private MobileGameFragment_MembersInjector() {
    }

    public static void injectPresenter(MobileGameFragment instance, MobileGamePresenter presenter) {
        instance.presenter = presenter;
    }
}
