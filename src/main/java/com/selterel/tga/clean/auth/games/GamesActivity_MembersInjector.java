package com.selterel.tga.clean.auth.games;

/**
 * Sets the live type picker's injected presenter, as dagger's generated injector would.
 */
public final class GamesActivity_MembersInjector {

    private GamesActivity_MembersInjector() {
    }

    public static void injectPresenter(GamesActivity instance, GamesPresenter presenter) {
        instance.presenter = presenter;
    }
}
