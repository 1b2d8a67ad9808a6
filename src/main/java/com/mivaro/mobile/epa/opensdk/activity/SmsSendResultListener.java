package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtils;
import com.mivaro.mobile.epa.opensdk.service.SmsService;

/**
 * A code sent starts the resend countdown; a failure is told.
 */
class SmsSendResultListener implements SmsService.SmsSendCallback {

    private final OpenAuthSmsCodeActivity activity;

    SmsSendResultListener(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendSuccess() {
        OpenAuthSmsCodeActivity.startCountDownTimer(activity);
    }

    @Override
    public void onSendFail(String msg) {
        ToastUtils.show(activity, msg);
    }
}
