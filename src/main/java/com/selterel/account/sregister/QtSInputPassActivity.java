package com.selterel.account.sregister;

import android.os.Bundle;

import com.selterel.account.entity.AccountDeviceInfo;

/**
 * Fills SInputPassActivity from the extras RegisterRequestBuilder put.
 */
public class QtSInputPassActivity {

    public static void inject(SInputPassActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            activity.phoneNumber = extras.getString("phoneNumber", activity.phoneNumber);
            activity.deviceInfo = (AccountDeviceInfo) extras.getSerializable("deviceInfo");
        }
    }
}
