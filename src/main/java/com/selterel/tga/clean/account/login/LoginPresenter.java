package com.selterel.tga.clean.account.login;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.StreamUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Signs in with number (or, in the special mode, any account name) and password, or through a
 * third-party platform (0 WeChat, 2 QQ, 4 Weibo).
 */
public class LoginPresenter extends MvpPresenter<LoginView> {

    private static final String[] PLATFORMS = {"Wechat", null, "QQ", null, "SinaWeibo"};

    @Inject
    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * @param anyAccount true in the special login mode, where the account need not be a number
     */
    public void login(String account, String password, boolean anyAccount) {
        account = account == null ? "" : account.trim();
        password = password == null ? "" : password.trim();
        if (TextUtils.isEmpty(account)) {
            view.showError("未填写手机号码");
            return;
        }
        if (!anyAccount && !StreamUtils.isMobileNumber(account)) {
            view.showError("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showError("密码不能为空");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginByAccount(account, password),
                new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        onSignedIn(data);
                    }
                }, this::fail));
    }

    public void loginByThirdParty(int platform) {
        String name = platform >= 0 && platform < PLATFORMS.length ? PLATFORMS[platform] : null;
        Platform signIn = name == null ? null : ShareSDK.getPlatform(name);
        if (signIn == null || TextUtils.isEmpty(signIn.getDb().getToken())) {
            view.onError("未安装该应用");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginThird(name.toLowerCase(), signIn.getDb().getToken()),
                new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject data) {
                        onSignedIn(data);
                    }
                }, this::fail));
    }

    private void onSignedIn(JsonObject data) {
        UserInfoBean user = new UserInfoBean();
        if (data != null && data.has("lzid")) {
            AccountApi.Client.setSession(data.get("lzid").getAsString());
            user.setAccess_token(data.get("lzid").getAsString());
        }
        JsonObject info = data == null ? null : data.getAsJsonObject("userInfo");
        if (info != null) {
            if (info.has("uid")) {
                user.setUid(info.get("uid").getAsString());
            }
            if (info.has("nickname")) {
                user.setNickname(info.get("nickname").getAsString());
            }
            if (info.has("mobile") && !info.get("mobile").isJsonNull()) {
                user.setPhoneNum(info.get("mobile").getAsString());
            }
        }
        user.setLogin(true);
        if (isViewAttached()) {
            view.hideLoading();
            view.onLoginSuccess(user);
        }
    }

    private void fail(int code, String msg) {
        if (isViewAttached()) {
            view.hideLoading();
            view.onError(msg);
        }
    }
}
