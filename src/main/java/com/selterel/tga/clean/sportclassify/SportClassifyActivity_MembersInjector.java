package com.selterel.tga.clean.sportclassify;

import com.selterel.tga.clean.helper.DataStore;

/**
 * Fills the sport classification list's injected presenter and room navigator (what dagger generates for it).
 */
public final class SportClassifyActivity_MembersInjector {

    private SportClassifyActivity_MembersInjector() {
    }

    public static void injectMembers(SportClassifyActivity instance, SportClassifyPresenter presenter, DataStore roomNavigator) {
        instance.presenter = presenter;
        instance.roomNavigator = roomNavigator;
    }
}
