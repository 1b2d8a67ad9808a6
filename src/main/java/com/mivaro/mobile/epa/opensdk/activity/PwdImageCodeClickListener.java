package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * A tap on the image code loads a new one.
 */
class PwdImageCodeClickListener implements View.OnClickListener {

    private final OpenAuthPwdActivity activity;

    PwdImageCodeClickListener(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadImageCode(activity.imageCodeView);
    }
}
