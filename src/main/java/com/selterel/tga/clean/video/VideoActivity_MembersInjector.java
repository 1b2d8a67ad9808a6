package com.selterel.tga.clean.video;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Fills the recorded-video screen's injected fields (what dagger generates for it); the presenter
 * answers the screen.
 */
public final class VideoActivity_MembersInjector {

    private VideoActivity_MembersInjector() {
    }

    public static void injectMembers(VideoActivity instance, VideoPresenter presenter, LoginNavigator loginNavigator) {
        presenter.attachView(instance);
        instance.videoPresenter = presenter;
        instance.loginNavigator = loginNavigator;
    }
}
