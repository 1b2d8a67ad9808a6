package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * Submit checks the typed code for the page's SMS ticket.
 */
class SmsSubmitClickListener implements View.OnClickListener {

    private final OpenAuthSmsCodeActivity activity;

    SmsSubmitClickListener(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smsService.verifySms(activity.smsTicket, activity.codeEdit.getText().toString().trim(),
                activity.verifyCallback);
    }
}
