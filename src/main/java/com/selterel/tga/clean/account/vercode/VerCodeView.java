package com.selterel.tga.clean.account.vercode;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The phone-number and code form: code sent, countdown, errors, and the step after a checked code.
 */
public interface VerCodeView extends MvpView {

    void showSendSuccess();

    void startCountDown();

    void showError(int type, String desc);

    void clearError();

    void showLoading();

    void hideLoading();

    default void showError(String msg) {
        showError(1, msg);
    }

    /**
     * The code was accepted; register and reset go on with the number and code.
     */
    default void goToNextStep(String phoneNum, String verCode) {
    }

    default void onError(String errorMessage) {
        showError(errorMessage);
    }

    /**
     * The number was bound to the account.
     */
    default void onSuccess(String message, String tips) {
    }
}
