package com.selterel.tga.clean.account.register;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Second register step: the number was checked in step one, which signed the new account in.
 * Sets the nickname, then the password.
 */
public class RegisterPresenter extends MvpPresenter<RegisterView> {

    @Inject
    public RegisterPresenter(RegisterView view) {
        attachView(view);
    }

    public void register(String phoneNum, String nickname, String password, String rePwd) {
        nickname = nickname == null ? "" : nickname.trim();
        password = password == null ? "" : password.trim();
        rePwd = rePwd == null ? "" : rePwd.trim();
        if (TextUtils.isEmpty(nickname)) {
            view.showError("昵称不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showError("密码不能为空");
            return;
        }
        if (!password.equals(rePwd)) {
            view.showError("两次输入的密码不一致");
            return;
        }
        view.clearError();
        view.showLoading();
        final AccountApi api = AccountApi.Client.get();
        final String pwd = password;
        addSubscription(AccountCall.run(api.modifyNickname(nickname), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                addSubscription(AccountCall.run(api.changePassword(pwd, AccountApi.Client.getSession()), new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        if (isViewAttached()) {
                            view.hideLoading();
                            view.onRegisterSuccess();
                        }
                    }
                }, RegisterPresenter.this::fail));
            }
        }, this::fail));
    }

    private void fail(int code, String msg) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showError(msg);
        }
    }
}
