package com.mivaro.mobile.epa.opensdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The SMS page's countdown on the main thread: 300 shows the seconds left on the resend link (not clickable), 301
 * gives the link back.
 */
class SmsHandler extends Handler {

    private final OpenAuthSmsCodeActivity activity;

    SmsHandler(OpenAuthSmsCodeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 300) {
            activity.resendView.setEnabled(false);
            activity.resendView.setText(msg.arg1 + "秒后重新发送");
        } else if (msg.what == 301) {
            OpenAuthSmsCodeActivity.clearCountDownTimer(activity, activity.countDownTimer);
            activity.resendView.setEnabled(true);
            activity.resendView.setText("重新发送");
        }
    }
}
