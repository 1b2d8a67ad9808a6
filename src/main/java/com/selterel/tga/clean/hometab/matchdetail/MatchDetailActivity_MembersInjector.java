package com.selterel.tga.clean.hometab.matchdetail;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Fills a match page's presenter and navigator (what dagger generates for it).
 */
public final class MatchDetailActivity_MembersInjector {

    private MatchDetailActivity_MembersInjector() {
    }

    public static void injectMembers(MatchDetailActivity instance, MatchDetailPresenter presenter, LoginNavigator navigator) {
        instance.presenter = presenter;
        instance.navigator = navigator;
    }
}
