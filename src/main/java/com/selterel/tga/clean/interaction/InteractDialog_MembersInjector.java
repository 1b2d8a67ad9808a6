package com.selterel.tga.clean.interaction;

/**
 * Fills the interaction dialog's injected field (what dagger generates for it).
 */
public final class InteractDialog_MembersInjector {

    private InteractDialog_MembersInjector() {
    }

    public static void injectPresenter(InteractDialog instance, CommentPresenter presenter) {
        instance.presenter = presenter;
    }
}
