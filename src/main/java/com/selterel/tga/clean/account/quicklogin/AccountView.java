package com.selterel.tga.clean.account.quicklogin;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The number-and-code sign-in form.
 */
public interface AccountView extends MvpView {

    void showPhoneError(String phone);

    void showPasswordError(String password);

    void showCodeSent();

    void onLoginSuccess(UserInfoBean userInfoBean);
}
