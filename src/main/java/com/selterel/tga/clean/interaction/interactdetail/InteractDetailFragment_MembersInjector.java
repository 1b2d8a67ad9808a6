package com.selterel.tga.clean.interaction.interactdetail;

/**
 * Fills the interaction page's injected field (what dagger generates for it).
 */
public final class InteractDetailFragment_MembersInjector {

    private InteractDetailFragment_MembersInjector() {
    }

    public static void injectPresenter(InteractDetailFragment instance, InteractDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
