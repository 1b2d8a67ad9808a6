package com.selterel.account.reset;

import android.os.Bundle;

import com.selterel.account.entity.AccountDeviceInfo;

/**
 * Fills ResetStep2Activity from the extras SmsCodeRequest put.
 */
public class QtResetStep2Activity {

    public static void inject(ResetStep2Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        activity.phoneNum = extras.getString("phoneNum");
        activity.areaCode = extras.getString("areaCode");
        activity.countryCode = extras.getString("countryCode");
        activity.token = extras.getString("token");
        activity.deviceInfo = (AccountDeviceInfo) extras.getSerializable("deviceInfo");
    }
}
