package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

/**
 * Fills the sport agenda's presenter (what dagger generates for it).
 */
public final class SportMatchAgendaActivity_MembersInjector {

    private SportMatchAgendaActivity_MembersInjector() {
    }

    public static void injectPresenter(SportMatchAgendaActivity instance, SportMatchAgendaPresenter presenter) {
        instance.presenter = presenter;
    }
}
