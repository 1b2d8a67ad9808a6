package com.selterel.tga.clean.interaction.interactmanager;

/**
 * Fills the interactions page's injected field (what dagger generates for it).
 */
public final class InteractManagerFragment_MembersInjector {

    private InteractManagerFragment_MembersInjector() {
    }

    public static void injectPresenter(InteractManagerFragment instance, InteractManagerPresenter presenter) {
        instance.presenter = presenter;
    }
}
