package com.selterel.account.reset;

import android.content.Context;
import android.provider.Settings;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.utils.android.StreamUtils;

/**
 * First reset step: checks the number, passes the captcha when the server asks for it, then has
 * the password SMS code sent and hands over to the code step.
 */
public class Step1Presenter extends BasePresenter2<Step1View> {

    private final Context context;
    private String deviceId;
    private String pendingPhone;
    private String geetestResult;

    public Step1Presenter(Step1View view, Context context) {
        super(view);
        this.context = context;
    }

    /** The page is laid out: the device the code is requested from is known from here on. */
    public void onPageReady() {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void checkPhone(String phone, boolean geetestNeeded) {
        if (!StreamUtils.isMobileNumber(phone)) {
            view.showError("手机号码格式不正确");
            return;
        }
        if (geetestNeeded && BindConstants.AgreementConfig.geetestUrl != null) {
            pendingPhone = phone;
            view.openGeetestWebView(BindConstants.AgreementConfig.geetestUrl);
            return;
        }
        geetestResult = null;
        sendCode(phone);
    }

    /** The captcha page passed: the code is sent to the number checked before it. */
    public void verifyGeetest(String result) {
        if (pendingPhone != null && result != null) {
            geetestResult = result;
            sendCode(pendingPhone);
        }
    }

    private void sendCode(String phone) {
        view.showLoadingIfNeeded();
        addSubscription(AccountCall.run(AccountApi.Client.get().sendPasswordSmsCode(phone), data -> {
            if (view != null) {
                view.hideLoading();
                view.sendSmsCode(new AccountDeviceInfo(deviceId), geetestResult, "reset", deviceId);
            }
        }, (code, msg) -> {
            if (view != null) {
                view.hideLoading();
                view.showError(msg);
            }
        }));
    }
}
