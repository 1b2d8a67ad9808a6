package com.selterel.tga.clean.account.quicklogin;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.StreamUtils;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Signs in with the phone number and the SMS code sent to it. The number is checked before a code
 * is asked for and before signing in; a server refusal of the code shows on the code field.
 */
public class QuickLoginPresenter extends MvpPresenter<AccountView> {

    @Inject
    public QuickLoginPresenter(AccountView view) {
        attachView(view);
    }

    public void sendCode(String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        addSubscription(AccountCall.run(AccountApi.Client.get().sendMobileSmsCode(phone.trim()),
                new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        if (isViewAttached()) {
                            view.showCodeSent();
                        }
                    }
                }, (code, msg) -> {
                    if (isViewAttached()) {
                        view.showPhoneError(msg);
                    }
                }));
    }

    public void login(String phone, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code == null ? null : code.trim())) {
            view.showPasswordError("验证码不能为空");
            return;
        }
        addSubscription(AccountCall.run(AccountApi.Client.get().loginMobile(phone.trim(), code.trim()),
                new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        UserInfoBean user = signedInUser(data, phone.trim());
                        if (isViewAttached()) {
                            view.onLoginSuccess(user);
                        }
                    }
                }, (errorCode, msg) -> {
                    if (isViewAttached()) {
                        view.showPasswordError(msg);
                    }
                }));
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone == null ? null : phone.trim())) {
            view.showPhoneError("未填写手机号码");
            return false;
        }
        if (!StreamUtils.isMobileNumber(phone.trim())) {
            view.showPhoneError("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /** The user a code check signed in with [phone]: its session goes with the account service's requests. */
    public static UserInfoBean signedInUser(JsonObject data, String phone) {
        UserInfoBean user = new UserInfoBean();
        if (data != null && data.has("lzid")) {
            AccountApi.Client.setSession(data.get("lzid").getAsString());
            user.setAccess_token(data.get("lzid").getAsString());
        }
        user.setPhoneNum(phone);
        if (data != null && data.has("userInfo")) {
            user.setUid(data.getAsJsonObject("userInfo").get("uid").getAsString());
        }
        user.setLogin(true);
        return user;
    }
}
