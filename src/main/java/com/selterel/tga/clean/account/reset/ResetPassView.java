package com.selterel.tga.clean.account.reset;

import com.selterel.tga.clean.base.mvp.MvpView;

public interface ResetPassView extends MvpView {

    void onResetSuccess();

    void showMessage(String msg);

    void showLoading();

    void hideLoading();
}
