package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The password page's back arrow: as the back key.
 */
class PwdBackClickListener implements View.OnClickListener {

    private final OpenAuthPwdActivity activity;

    PwdBackClickListener(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
