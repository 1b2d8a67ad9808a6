package com.selterel.tga.clean.userspace;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * Sets the user space's presenter and navigator, as dagger's generated injector would.
 */
public final class UserSpaceActivity_MembersInjector {

    private UserSpaceActivity_MembersInjector() {
    }

    public static void injectMembers(UserSpaceActivity instance, UserSpacePresenter presenter, LoginNavigator loginNavigator) {
        instance.presenter = presenter;
        instance.loginNavigator = loginNavigator;
    }
}
