package com.selterel.account.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selterel.account.entity.AccountDeviceInfo;

/**
 * Opens the code step of the reset (ResetStep2Activity) for a number whose SMS code was sent.
 */
public class SmsCodeRequest {

    private final Bundle extras = new Bundle();

    public static SmsCodeRequest builder() {
        return new SmsCodeRequest();
    }

    public SmsCodeRequest phoneNum(String phoneNum) {
        extras.putString("phoneNum", phoneNum);
        return this;
    }

    public SmsCodeRequest deviceInfo(AccountDeviceInfo deviceInfo) {
        extras.putSerializable("deviceInfo", deviceInfo);
        return this;
    }

    /** The captcha's answer the code was requested with, if any: the step's token. */
    public SmsCodeRequest code(String code) {
        extras.putString("token", code);
        return this;
    }

    public SmsCodeRequest loginSource(String loginSource) {
        extras.putString("loginSource", loginSource);
        return this;
    }

    public SmsCodeRequest deviceId(String deviceId) {
        extras.putString("deviceId", deviceId);
        return this;
    }

    public void start(Context context) {
        context.startActivity(new Intent(context, ResetStep2Activity.class).putExtras(extras));
    }
}
