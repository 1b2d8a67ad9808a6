package com.selterel.tga.clean.hometab.tabSub;

import com.selterel.tga.clean.hometab.tabhome.TabHomePresenter;
import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the sub tab host's injected fields, as dagger's generated injector would.
 */
public final class TabSubMainFragment_MembersInjector {

    private TabSubMainFragment_MembersInjector() {
    }

    public static void injectMembers(TabSubMainFragment instance, TabHomePresenter homePresenter, LoginNavigator navigator) {
        instance.homePresenter = homePresenter;
        instance.navigator = navigator;
    }
}
