package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The account/password page's back arrow: as the back key.
 */
class AccountPwdBackClickListener implements View.OnClickListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdBackClickListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
