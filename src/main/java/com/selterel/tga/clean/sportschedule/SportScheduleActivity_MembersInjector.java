package com.selterel.tga.clean.sportschedule;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Fills the sport schedule's presenter and navigator (what dagger generates for it).
 */
public final class SportScheduleActivity_MembersInjector {

    private SportScheduleActivity_MembersInjector() {
    }

    public static void injectMembers(SportScheduleActivity instance, CommentPresenter presenter, LoginNavigator navigator) {
        instance.presenter = presenter;
        instance.navigator = navigator;
    }
}
