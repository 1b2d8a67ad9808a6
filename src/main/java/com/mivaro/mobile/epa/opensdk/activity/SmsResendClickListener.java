package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The resend link asks for a code for the page's SMS ticket.
 */
class SmsResendClickListener implements View.OnClickListener {

    private final OpenAuthSmsCodeActivity activity;

    SmsResendClickListener(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smsService.sendSms(activity.smsTicket, activity.sendCallback);
    }
}
