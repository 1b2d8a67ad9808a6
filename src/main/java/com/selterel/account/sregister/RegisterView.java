package com.selterel.account.sregister;

import com.selterel.account.base.mvp.MvpView2;
import com.selterel.account.entity.AccountDeviceInfo;

/**
 * The register page's number step, as its presenter sees it.
 */
public interface RegisterView extends MvpView2 {

    void showError(String msg);

    void showLoading();

    void goToInputPass(AccountDeviceInfo deviceInfo);

    void showSlideVerify();

    void resetSlideVerify();

    void switchToPhoneOnly();

    void showCodeVerify();

    void showRegisteredDialog();

    void showLoginExistsDialog();
}
