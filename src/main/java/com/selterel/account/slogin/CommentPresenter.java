package com.selterel.account.slogin;

import android.text.TextUtils;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.tga.clean.account.AccountHelper;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.utils.android.StreamUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Signs in from the account form: number (or, with test login on, any account name) and password,
 * or a third-party platform (0 WeChat, 2 QQ, 4 Weibo). A sign-in makes the app signed in.
 */
public class CommentPresenter extends BasePresenter2<LoginView> {

    private static final String[] PLATFORMS = {"Wechat", null, "QQ", null, "SinaWeibo"};

    public CommentPresenter(LoginView view) {
        super(view);
    }

    public void login(String account, String password, boolean testLogin) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            view.showMessage("请输入账号和密码");
            return;
        }
        if (!testLogin && !StreamUtils.isMobileNumber(account)) {
            view.showMessage("手机号码格式不正确");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginByAccount(account, password),
                data -> signedIn(QuickLoginPresenter.signedInUser(data, account)), this::fail));
    }

    public void loginByThird(int platform) {
        String name = platform >= 0 && platform < PLATFORMS.length ? PLATFORMS[platform] : null;
        Platform signIn = name == null ? null : ShareSDK.getPlatform(name);
        if (signIn == null || TextUtils.isEmpty(signIn.getDb().getToken())) {
            view.showMessage("未安装该应用");
            return;
        }
        view.showLoading();
        addSubscription(AccountCall.run(AccountApi.Client.get().loginThird(name.toLowerCase(), signIn.getDb().getToken()),
                data -> signedIn(QuickLoginPresenter.signedInUser(data, null)), this::fail));
    }

    private void signedIn(UserInfoBean user) {
        AccountHelper.signedIn(user);
        if (view != null) {
            view.onLoginSuccess(user);
        }
    }

    private void fail(int code, String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }
}
