package com.selterel.account.reset;

import android.text.TextUtils;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;

/**
 * Last reset step: sets the new password with the checked code.
 */
public class Step3Presenter extends BasePresenter2<Step3View> {

    public Step3Presenter(Step3View view) {
        super(view);
    }

    public void resetPassword(String token, String password, String rePassword, String deviceId) {
        if (TextUtils.isEmpty(password)) {
            view.showError("密码不能为空");
            return;
        }
        if (!password.equals(rePassword)) {
            view.showError("两次输入的密码不一致");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().changePassword(password, token), data -> {
            if (view != null) {
                view.hideLoading();
                view.onResetSuccess();
            }
        }, (code, msg) -> {
            if (view != null) {
                view.hideLoading();
                view.showError(msg);
            }
        }));
    }
}
