package com.selterel.account.reset;

import com.selterel.account.base.mvp.MvpView2;

public interface Step3View extends MvpView2 {

    void onResetSuccess();

    void showError(String error);

    void hideLoading();

    void showLoading();
}
