package com.selterel.tga.clean.account.reset;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Sets the new password once the number's code was checked in step one. The code, a password and
 * two equal entries are required; the trimmed password is the one sent.
 */
public class ResetPassPresenter extends MvpPresenter<ResetPassView> {

    @Inject
    public ResetPassPresenter(ResetPassView view) {
        attachView(view);
    }

    public void resetPass(String phone, String password, String rePassword, String code) {
        password = password == null ? "" : password.trim();
        rePassword = rePassword == null ? "" : rePassword.trim();
        if (TextUtils.isEmpty(code)) {
            view.showMessage("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showMessage("密码不能为空");
            return;
        }
        if (!password.equals(rePassword)) {
            view.showMessage("两次输入的密码不一致");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().changePassword(password, code), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onResetSuccess();
                }
            }
        }, (errorCode, msg) -> {
            if (isViewAttached()) {
                view.hideLoading();
                view.showMessage(msg);
            }
        }));
    }
}
