package com.selterel.tga.clean.account.login;

/**
 * Fills the screen's injected presenter (what dagger generates for it).
 */
public final class LoginActivity_MembersInjector {

    private LoginActivity_MembersInjector() {
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
