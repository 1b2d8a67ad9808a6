package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Fills the agenda list's and the calendar list's login navigator and presenter (what dagger
 * generates for them).
 */
public final class SportMatchAgendaFragment_MembersInjector {

    private SportMatchAgendaFragment_MembersInjector() {
    }

    public static void injectMembers(SportMatchAgendaFragment instance, LoginNavigator loginNavigator,
                                     SportMatchAgendaPresenter presenter) {
        instance.loginNavigator = loginNavigator;
        instance.agendaPresenter = presenter;
    }

    public static void injectMembers(SportMatchCalendarFragment instance, LoginNavigator loginNavigator,
                                     SportMatchCalendarPresenter presenter) {
        instance.loginNavigator = loginNavigator;
        instance.calendarPresenter = presenter;
    }
}
