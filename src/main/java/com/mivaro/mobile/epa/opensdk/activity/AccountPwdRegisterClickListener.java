package com.mivaro.mobile.epa.opensdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Register opens the registration-free sign-up; its OK comes back as request 106.
 */
class AccountPwdRegisterClickListener implements View.OnClickListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdRegisterClickListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, OpenAutoRegisterActivity.class), 106);
    }
}
