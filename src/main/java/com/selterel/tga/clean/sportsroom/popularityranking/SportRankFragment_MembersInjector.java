package com.selterel.tga.clean.sportsroom.popularityranking;

/**
 * Sets the popularity rank page's presenter, as dagger's generated injector would.
 */
public final class SportRankFragment_MembersInjector {

    private SportRankFragment_MembersInjector() {
    }

    public static void injectPresenter(SportRankFragment instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
