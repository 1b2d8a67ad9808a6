package com.selterel.account.reset;

import android.os.Bundle;

/**
 * Fills ResetStep3Activity from the extras VerifyCodeRequest put.
 */
public class QtResetStep3Activity {

    public static void inject(ResetStep3Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            activity.token = extras.getString("token");
            activity.deviceId = extras.getString("deviceId");
        }
    }
}
