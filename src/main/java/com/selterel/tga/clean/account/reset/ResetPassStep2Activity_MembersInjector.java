package com.selterel.tga.clean.account.reset;

/**
 * Fills the screen's injected presenter (what dagger generates for it).
 */
public final class ResetPassStep2Activity_MembersInjector {

    private ResetPassStep2Activity_MembersInjector() {
    }

    public static void injectResetPassPresenter(ResetPassStep2Activity instance, ResetPassPresenter presenter) {
        instance.resetPassPresenter = presenter;
    }
}
