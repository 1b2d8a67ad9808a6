package com.selterel.tga.clean.account.login;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.base.mvp.MvpView;

public interface LoginView extends MvpView {

    void showLoading();

    void hideLoading();

    void onLoginSuccess(UserInfoBean userInfoBean);

    void onError(String tips);

    void showError(String errorMessage);

    void clearErrorHint();
}
