package com.selterel.tga.clean.contributelist.fullscreencontribute;

/**
 * Fills the full-screen rank list's presenter field (what dagger generates for it).
 */
public final class ContributeListFragment_MembersInjector {

    private ContributeListFragment_MembersInjector() {
    }

    public static void injectPresenter(ContributeListFragment instance, ContributeListPresenter presenter) {
        instance.contributeListPresenter = presenter;
    }
}
