package com.selterel.tga.clean.rankinglist.schoollist;

/**
 * Sets the ranking page's injected presenter, as dagger's generated injector would.
 */
public final class SchoolDayAndWeekListFragment_MembersInjector {

    private SchoolDayAndWeekListFragment_MembersInjector() {
    }

    public static void injectPresenter(SchoolDayAndWeekListFragment instance, SchoolRankingPresenter presenter) {
        instance.presenter = presenter;
    }
}
