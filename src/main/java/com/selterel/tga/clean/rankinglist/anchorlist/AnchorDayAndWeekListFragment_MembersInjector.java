package com.selterel.tga.clean.rankinglist.anchorlist;

/**
 * Sets the ranking page's injected presenter, as dagger's generated injector would.
 */
public final class AnchorDayAndWeekListFragment_MembersInjector {

    private AnchorDayAndWeekListFragment_MembersInjector() {
    }

    public static void injectPresenter(AnchorDayAndWeekListFragment instance, AnchorRankingPresenter presenter) {
        instance.presenter = presenter;
    }
}
