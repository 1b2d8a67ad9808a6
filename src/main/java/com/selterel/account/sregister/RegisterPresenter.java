package com.selterel.account.sregister;

import android.content.Context;
import android.provider.Settings;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;
import com.selterel.utils.android.StreamUtils;

/**
 * The number step of registering: picks the check the page asks for (the image code when the
 * register page's captcha setting is on, else none) and has the SMS code sent to the number.
 */
public class RegisterPresenter extends BasePresenter2<RegisterView> {

    private final Context context;

    public RegisterPresenter(RegisterView view, Context context) {
        super(view);
        this.context = context;
    }

    public void loadVerifyMode() {
        if (BindConstants.AgreementConfig.openGeetest) {
            view.showCodeVerify();
        } else {
            view.switchToPhoneOnly();
        }
    }

    public boolean checkPhone(String phone) {
        if (!StreamUtils.isMobileNumber(phone)) {
            view.showError("手机号码格式不正确");
            return false;
        }
        return true;
    }

    public void requestCode(String phone, String verifyToken, int verifyMode) {
        view.showLoading();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        addSubscription(AccountCall.run(AccountApi.Client.get().sendMobileSmsCode(phone), data -> {
            if (view != null) {
                view.goToInputPass(new AccountDeviceInfo(deviceId));
            }
        }, (code, msg) -> {
            if (view != null) {
                view.showError(msg);
            }
        }));
    }
}
