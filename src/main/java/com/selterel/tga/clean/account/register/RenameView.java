package com.selterel.tga.clean.account.register;

import com.selterel.basedomain.entity.clean.InviteInfoEntity;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The nickname screen after registering: the name was saved, or why not.
 */
public interface RenameView extends MvpView {

    void onRenameSuccess();

    void showNickNameError(String msg);

    void hideLoading();

    void setInviteInfo(InviteInfoEntity inviteInfo);
}
