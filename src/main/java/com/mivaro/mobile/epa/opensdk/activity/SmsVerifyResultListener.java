package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtils;
import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.mivaro.mobile.epa.opensdk.service.SmsService;

/**
 * A code that passes ends the sign-in: the open SDK's caller hears of it and the page closes; a failure is told.
 */
class SmsVerifyResultListener implements SmsService.SmsVerifyCallback {

    private final OpenAuthSmsCodeActivity activity;

    SmsVerifyResultListener(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifySuccess() {
        ResultCallback.report(true, "");
        activity.finish();
    }

    @Override
    public void onVerifyFail(String msg) {
        ToastUtils.show(activity, msg);
    }
}
