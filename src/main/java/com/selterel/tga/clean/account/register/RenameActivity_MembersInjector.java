package com.selterel.tga.clean.account.register;

/**
 * Fills the screen's injected presenter (what dagger generates for it).
 */
public final class RenameActivity_MembersInjector {

    private RenameActivity_MembersInjector() {
    }

    public static void injectPresenter(RenameActivity instance, RenamePresenter presenter) {
        instance.presenter = presenter;
    }
}
