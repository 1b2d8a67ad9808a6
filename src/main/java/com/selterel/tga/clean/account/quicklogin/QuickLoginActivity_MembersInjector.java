package com.selterel.tga.clean.account.quicklogin;

/**
 * Fills the screen's injected presenter (what dagger generates for it).
 */
public final class QuickLoginActivity_MembersInjector {

    private QuickLoginActivity_MembersInjector() {
    }

    public static void injectPresenter(QuickLoginActivity instance, QuickLoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
