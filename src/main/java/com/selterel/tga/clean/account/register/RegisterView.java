package com.selterel.tga.clean.account.register;

import com.selterel.tga.clean.base.mvp.MvpView;

public interface RegisterView extends MvpView {

    void showError(String error);

    void clearError();

    void onRegisterSuccess();

    void showHint(String hint);

    void showLoading();

    void hideLoading();
}
