package com.selterel.tga.clean.hometab.tabfollow;

/**
 * Fills the "more" stream list's presenter (what dagger generates for it).
 */
public final class RecommendSubscribeActivity_MembersInjector {

    private RecommendSubscribeActivity_MembersInjector() {
    }

    public static void injectPresenter(RecommendSubscribeActivity instance, RecommendPresenter presenter) {
        instance.presenter = presenter;
    }
}
