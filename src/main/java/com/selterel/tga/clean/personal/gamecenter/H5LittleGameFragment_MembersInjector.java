package com.selterel.tga.clean.personal.gamecenter;

/**
 * Sets the game centre page's presenter, as dagger's generated injector would.
 */
public final class H5LittleGameFragment_MembersInjector {

    private H5LittleGameFragment_MembersInjector() {
    }

    public static void injectPresenter(H5LittleGameFragment instance, H5LittleGamePresenter presenter) {
        instance.presenter = presenter;
    }
}
