package com.selterel.tga.clean.hometab.tabhome;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the injected fields of the home tab, as dagger's generated injector would.
 */
public final class TabHomeFragment_MembersInjector {

    private TabHomeFragment_MembersInjector() {
    }

    public static void injectMembers(TabHomeFragment instance, TabHomePresenter presenter, LoginNavigator loginNavigator) {
        instance.tabHomePresenter = presenter;
        instance.loginHelper = loginNavigator;
    }
}
