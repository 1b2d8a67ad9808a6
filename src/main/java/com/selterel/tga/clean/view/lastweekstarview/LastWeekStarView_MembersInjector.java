package com.selterel.tga.clean.view.lastweekstarview;

/**
 * Sets the last-week-star bar's injected fields, as dagger's generated injector would.
 */
public final class LastWeekStarView_MembersInjector {

    private LastWeekStarView_MembersInjector() {
    }

    public static void injectPresenter(LastWeekStarView instance, LastWeekStarPresenter presenter) {
        instance.presenter = presenter;
    }
}
