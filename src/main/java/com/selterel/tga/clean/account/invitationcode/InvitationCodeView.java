package com.selterel.tga.clean.account.invitationcode;

import com.selterel.basedomain.entity.clean.InviteResultEntity;

/**
 * The invitation-code dialogs: the answer of a code check (or, with no code, of the user's earlier invitation).
 */
public interface InvitationCodeView {

    void onInviteSuccess(InviteResultEntity inviteResultEntity);

    void onNetworkError();

    void onInviteFailed(int errorCode, String content);
}
