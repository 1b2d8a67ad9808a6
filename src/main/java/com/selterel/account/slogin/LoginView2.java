package com.selterel.account.slogin;

import com.selterel.account.base.mvp.MvpView2;
import com.selterel.basedomain.entity.UserInfoBean;

/**
 * The login page's phone form, as its presenter sees it.
 */
public interface LoginView2 extends MvpView2 {

    void showError(String message);

    void onLoginSuccess(UserInfoBean entity);

    void showLoading();

    void showSlider();

    void resetLoginMode();

    void refreshVerification();

    void showPasswordLogin();

    void showCodeLogin();

    void showUnregisteredDialog();
}
