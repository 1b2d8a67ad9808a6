package com.selterel.account.sregister;

import com.selterel.account.base.mvp.MvpView2;

/**
 * The register page's code and password step, as its presenter sees it.
 */
public interface InputPassView extends MvpView2 {

    void showError(String msg);

    void showLoading();

    void submitNickname(String nickname);

    void showRegisterDialog();

    void showLoginDialog();
}
