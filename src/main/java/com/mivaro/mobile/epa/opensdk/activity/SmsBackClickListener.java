package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The SMS page's back arrow: as the back key.
 */
class SmsBackClickListener implements View.OnClickListener {

    private final OpenAuthSmsCodeActivity activity;

    SmsBackClickListener(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
