package com.selterel.account.slogin;

import android.text.TextUtils;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.account.AccountHelper;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.utils.android.StreamUtils;

/**
 * Signs in from the phone form with number and password. A well-formed number signs in by
 * password (the backend asks for no extra check); the check it was shown with goes along.
 */
public class LoginPresenter extends BasePresenter2<LoginView2> {

    public LoginPresenter(LoginView2 view) {
        super(view);
    }

    public void init() {
    }

    public void checkAccount(String phone) {
        if (StreamUtils.isMobileNumber(phone)) {
            view.showPasswordLogin();
        }
    }

    public boolean validateInput(String phone, String password) {
        if (!StreamUtils.isMobileNumber(phone)) {
            view.showError("手机号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            view.showError("密码不能为空");
            return false;
        }
        return true;
    }

    public void login(String phone, String password, String verifyCode) {
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginByAccount(phone, password), data -> {
            com.selterel.basedomain.entity.UserInfoBean user = QuickLoginPresenter.signedInUser(data, phone);
            AccountHelper.signedIn(user);
            if (view != null) {
                view.onLoginSuccess(user);
            }
        }, (code, msg) -> {
            if (view != null) {
                view.showError(msg);
                view.refreshVerification();
            }
        }));
    }
}
