package com.selterel.tga.clean.personal.pay;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * Setting the exchange password as ResetExchangeXCoinPwdPresenter sees it: the SMS code, its
 * check, then the new password.
 */
public interface ResetExchangeXCoinPwdView extends MvpView {

    void onSendCodeSuccess();

    void onSendCodeFailed();

    void showError(int errorCode, String errorMsg);

    void onVerifySuccess(String smsToken);

    void onResetPwdFailed();

    void onResetPwdSuccess();
}
