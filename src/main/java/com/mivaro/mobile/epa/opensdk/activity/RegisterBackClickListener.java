package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The sign-up page's back arrow: as the back key.
 */
class RegisterBackClickListener implements View.OnClickListener {

    private final OpenAutoRegisterActivity activity;

    RegisterBackClickListener(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
