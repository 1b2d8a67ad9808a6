package com.selterel.tga.clean.account.invitationcode;

/**
 * Fills the invitation-code dialogs' injected presenter (what dagger generates for them).
 */
public final class InvitationCode_MembersInjector {

    private InvitationCode_MembersInjector() {
    }

    public static void injectPresenter(RegisterInvitationCodeDialogFragment instance, InvitationCodePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(RegisterInvitationResultDialogFragment instance, InvitationCodePresenter presenter) {
        instance.presenter = presenter;
    }
}
