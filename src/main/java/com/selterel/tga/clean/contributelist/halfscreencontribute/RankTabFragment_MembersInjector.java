package com.selterel.tga.clean.contributelist.halfscreencontribute;

/**
 * Sets the rank panel's injected fields, as dagger's generated injector would.
 */
public final class RankTabFragment_MembersInjector {

    private RankTabFragment_MembersInjector() {
    }

    public static void injectRankTabPresenter(RankTabFragment instance, RankTabPresenter rankTabPresenter) {
        instance.rankTabPresenter = rankTabPresenter;
    }
}
