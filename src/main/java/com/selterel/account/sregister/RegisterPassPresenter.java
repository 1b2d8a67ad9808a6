package com.selterel.account.sregister;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.account.AccountHelper;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;

/**
 * The code and password step of registering: the SMS code signs the new account in, the password
 * is set on it, then its nickname is asked for.
 */
public class RegisterPassPresenter extends BasePresenter2<InputPassView> {

    public RegisterPassPresenter(InputPassView view) {
        super(view);
    }

    public void register(String phone, String code, String password, String referCode, AccountDeviceInfo deviceInfo) {
        view.showLoading();
        AccountApi api = AccountApi.Client.get();
        addSubscription(AccountCall.run(api.loginMobile(phone, code), data -> {
            com.selterel.basedomain.entity.UserInfoBean user = QuickLoginPresenter.signedInUser(data, phone);
            addSubscription(AccountCall.run(api.changePassword(password, AccountApi.Client.getSession()), done -> {
                AccountHelper.signedIn(user);
                if (view != null) {
                    view.submitNickname(user.getNickname());
                }
            }, this::fail));
        }, this::fail));
    }

    public void resendCode(String phone, AccountDeviceInfo deviceInfo, String referCode) {
        addSubscription(AccountCall.run(AccountApi.Client.get().sendMobileSmsCode(phone), data -> { }, this::fail));
    }

    private void fail(int code, String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }
}
