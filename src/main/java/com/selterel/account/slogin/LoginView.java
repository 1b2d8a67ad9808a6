package com.selterel.account.slogin;

import com.selterel.account.base.mvp.MvpView2;
import com.selterel.basedomain.entity.UserInfoBean;

/**
 * The login page's account form, as its presenter sees it.
 */
public interface LoginView extends MvpView2 {

    void showMessage(String errorMsg);

    void showLoading();

    void onLoginSuccess(UserInfoBean tokenInfo);

    void showRetryDialog();
}
