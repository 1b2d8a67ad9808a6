package com.mivaro.livenessauthentication.activity;

import com.mivaro.mobile.epa.opensdk.ResultCallback;

/**
 * The open SDK's answer: a failure asks the user to end the check.
 */
class OpenSdkCallback extends ResultCallback {

    private final AuthGuideActivity activity;

    OpenSdkCallback(AuthGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (!success) {
            activity.showExitDialog(msg);
        }
    }
}
