package com.selterel.tga.clean.account.register;

/**
 * Fills the screen's injected presenter (what dagger generates for it).
 */
public final class RegisterStep2Activity_MembersInjector {

    private RegisterStep2Activity_MembersInjector() {
    }

    public static void injectPresenter(RegisterStep2Activity instance, RegisterPresenter presenter) {
        instance.presenter = presenter;
    }
}
