package com.selterel.account.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selterel.account.constant.BindConstants;
import com.selterel.account.reset.ResetStep1Activity;
import com.selterel.account.slogin.SLoginActivity;
import com.selterel.account.sregister.SRegisterActivity;
import com.selterel.tga.activity.WebViewActivity;

/**
 * Opens the pages the account screens lead to, and the questions they ask before.
 */
public class AccountNavigator {

    /**
     * Opens a web page of the account (the upgrade page the server names, an agreement); the two
     * flags are not read here.
     */
    public void navigate(Context context, String url, boolean flag, String title, String screenName, boolean flag2) {
        WebViewActivity.open(context, title == null ? "" : title, url, screenName);
    }

    /** Opens the login page on the given tab (0 account, 1 phone), filled with the number. */
    public void openLogin(Activity activity, String loginType, String loginTag, int tab, String phone) {
        activity.startActivity(new Intent(activity, SLoginActivity.class)
                .putExtra("account", phone).putExtra("initialTab", tab));
    }

    /** Opens the register page; the captcha setting and the register address are read there. */
    public void openRegister(Activity activity, boolean openGeetest, String registerUrl) {
        activity.startActivity(new Intent(activity, SRegisterActivity.class));
    }

    /** Opens the password page of the given kind (forgotten password: the reset's first step). */
    public void openPasswordDialog(Activity activity, int type, boolean flag, String title, String url, boolean flag2) {
        activity.startActivity(new Intent(activity, ResetStep1Activity.class));
    }

    /** Opens an account page by number; 13 is the list of the agreements, each opening its page. */
    public void openPage(final Activity activity, int page) {
        final BindConstants.Agreements agreements = BindConstants.AgreementConfig.agreements;
        if (page != 13 || agreements == null || agreements.data == null || agreements.data.isEmpty()) {
            return;
        }
        String[] names = new String[agreements.data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = agreements.data.get(i).name;
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> navigate(activity,
                agreements.data.get(which).link, true, names[which], "others", false)).show();
    }

    public void showLoginRetryDialog(Activity activity, DialogInterface.OnClickListener retry) {
        ask(activity, "登录失败，是否使用手机号登录？", "手机号登录", retry);
    }

    public void showRegisteredDialog(Activity activity, DialogInterface.OnClickListener login) {
        ask(activity, "该手机号已注册，请直接登录", "去登录", login);
    }

    public void showLoginExistsDialog(Activity activity, DialogInterface.OnClickListener login) {
        ask(activity, "该手机号已有账号，请使用手机号登录", "去登录", login);
    }

    public void showUnregisteredDialog(Activity activity, DialogInterface.OnClickListener switchTab) {
        ask(activity, "该手机号未注册，请使用账号登录", "账号登录", switchTab);
    }

    private static void ask(Activity activity, String message, String action, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(action, listener)
                .setNegativeButton("取消", null).show();
    }
}
