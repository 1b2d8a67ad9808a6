package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The loading dialog takes taps on its view and does nothing with them: it stays until the sign-up answers.
 */
class DialogViewClickListener implements View.OnClickListener {

    private final OpenAutoRegisterActivity activity;

    DialogViewClickListener(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
