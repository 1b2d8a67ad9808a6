package com.selterel.account.reset;

import com.selterel.account.base.mvp.MvpView2;
import com.selterel.account.entity.AccountDeviceInfo;

public interface Step1View extends MvpView2 {

    void showError(String error);

    void sendSmsCode(AccountDeviceInfo accountDeviceInfo, String code, String loginSource, String deviceId);

    void openGeetestWebView(String regGeetestWebviewUrl);

    void showLoadingIfNeeded();

    void hideLoading();
}
