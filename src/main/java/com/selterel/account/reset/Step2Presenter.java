package com.selterel.account.reset;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;

/**
 * Second reset step: the SMS code is checked by signing in with number and code (the session the
 * new password is then set on), or sent again.
 */
public class Step2Presenter extends BasePresenter2<Step2View> {

    public Step2Presenter(Step2View view) {
        super(view);
    }

    public void verifyCode(String phoneNum, String code) {
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginMobile(phoneNum, code), data -> {
            if (data != null && data.has("lzid")) {
                AccountApi.Client.setSession(data.get("lzid").getAsString());
            }
            if (view != null) {
                view.hideLoading();
                view.submitCode();
            }
        }, this::fail));
    }

    public void resendCode(String phoneNum, String areaCode, String countryCode, String token, AccountDeviceInfo deviceInfo) {
        addSubscription(AccountCall.run(AccountApi.Client.get().sendPasswordSmsCode(phoneNum), data -> { }, this::fail));
    }

    private void fail(int code, String msg) {
        if (view != null) {
            view.hideLoading();
            view.showError(msg);
        }
    }
}
