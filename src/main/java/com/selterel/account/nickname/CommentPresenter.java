package com.selterel.account.nickname;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;

/**
 * Saves the signed-in user's new nickname; the page closes with the server's answer, or stays
 * open on a refusal.
 */
public class CommentPresenter extends BasePresenter2<EditPostPresenter> {

    private final String doneTip;

    public CommentPresenter(EditPostPresenter view, String doneTip) {
        super(view);
        this.doneTip = doneTip;
    }

    public void updateNickName(String nickName) {
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().modifyNickname(nickName), data -> {
            if (view != null) {
                view.hideLoading();
                view.showError(doneTip);
            }
        }, (code, msg) -> {
            if (view != null) {
                view.onErrorMessage(msg);
            }
        }));
    }
}
