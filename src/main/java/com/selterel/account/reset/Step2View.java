package com.selterel.account.reset;

import com.selterel.account.base.mvp.MvpView2;

public interface Step2View extends MvpView2 {

    void showError(String error);

    void submitCode();

    void showLoading();

    void hideLoading();
}
