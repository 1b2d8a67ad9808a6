package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

import com.mivaro.mobile.epa.opensdk.util.Validator;

/**
 * The image code's progress goes when its image has loaded or failed to.
 */
class AccountPwdImageCallback implements Validator.ImageCallback {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdImageCallback(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(boolean success) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
