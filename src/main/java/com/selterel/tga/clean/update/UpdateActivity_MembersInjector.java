package com.selterel.tga.clean.update;

/**
 * Fills the update screen's injected field (what dagger generates for it).
 */
public final class UpdateActivity_MembersInjector {

    private UpdateActivity_MembersInjector() {
    }

    public static void injectUpdatePresenter(UpdateActivity instance, UpdatePresenter presenter) {
        instance.updatePresenter = presenter;
    }
}
