package com.selterel.tga.clean.anchorranklist;

/**
 * Fills the host rank dialog's presenter field (what dagger generates for it).
 */
public final class AnchorRankListDialogFragment_MembersInjector {

    private AnchorRankListDialogFragment_MembersInjector() {
    }

    public static void injectPresenter(AnchorRankListDialogFragment instance, AnchorRankListPresenter presenter) {
        instance.presenter = presenter;
    }
}
