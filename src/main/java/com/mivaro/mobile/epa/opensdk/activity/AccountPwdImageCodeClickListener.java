package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * A tap on the image code loads a new one.
 */
class AccountPwdImageCodeClickListener implements View.OnClickListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdImageCodeClickListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadImageCode(activity.imageCodeView);
    }
}
