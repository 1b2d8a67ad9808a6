package com.selterel.account.vercode;

import com.selterel.account.base.mvp.MvpView2;

/**
 * A screen that sends an SMS code to a number and checks it.
 */
public interface VerCodeView extends MvpView2 {

    void showLoading();

    void hideLoading();

    /** Marks a field: 1 the number, 2 the code. */
    void showFieldError(int type, String errorMessage);

    void showError(String msg);

    void onVerifyStart();

    void onBindSuccess(String bindPhone, String vercode);

    void showSendSuccess();

    void startCountdown();
}
