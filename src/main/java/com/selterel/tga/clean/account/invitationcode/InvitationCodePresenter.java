package com.selterel.tga.clean.account.invitationcode;

import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Checks an invitation code for the signed-in user; an empty code asks for the user's earlier invitation.
 */
public class InvitationCodePresenter extends BasePresenter2<InvitationCodeView> {

    public InvitationCodePresenter(InvitationCodeView view) {
        attachView(view);
    }

    public void verifyInviteCode(String imei, String invitationCode) {
        addSubscription(AccountCall.run(AccountApi.Client.get().verifyInviteCode(imei == null ? "" : imei, invitationCode),
                entity -> {
                    if (view != null) {
                        view.onInviteSuccess(entity);
                    }
                }, (code, msg) -> {
                    if (view == null) {
                        return;
                    }
                    if (code == -1) {
                        view.onNetworkError();
                    } else {
                        view.onInviteFailed(code, msg);
                    }
                }));
    }
}
