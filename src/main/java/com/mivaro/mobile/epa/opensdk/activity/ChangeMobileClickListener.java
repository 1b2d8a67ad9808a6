package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * Another number signs in with its account and password instead.
 */
class ChangeMobileClickListener implements View.OnClickListener {

    private final OpenAutoRegisterActivity activity;

    ChangeMobileClickListener(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpenAutoRegisterActivity.startAccountPwdActivity(activity);
    }
}
