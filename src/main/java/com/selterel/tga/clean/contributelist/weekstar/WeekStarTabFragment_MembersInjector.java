package com.selterel.tga.clean.contributelist.weekstar;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the week-star tab's injected fields, as dagger's generated injector would.
 */
public final class WeekStarTabFragment_MembersInjector {

    private WeekStarTabFragment_MembersInjector() {
    }

    public static void injectMembers(WeekStarTabFragment instance, WeekStarPresenter presenter, LoginNavigator statsPresenter) {
        instance.presenter = presenter;
        instance.statsPresenter = statsPresenter;
    }
}
