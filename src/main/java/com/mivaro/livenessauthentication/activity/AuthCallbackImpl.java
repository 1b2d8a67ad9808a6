package com.mivaro.livenessauthentication.activity;

import android.content.Intent;

import com.mivaro.livenessauthentication.flow.AuthFlowManager;

/**
 * The end of the check's flow opens the result page, which tells its outcome, and closes the guide.
 */
class AuthCallbackImpl implements AuthFlowManager.AuthFlowCallback {

    private final AuthGuideActivity activity;

    AuthCallbackImpl(AuthGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlowEnd(boolean faceCaptured) {
        activity.startActivity(new Intent(activity, AuthResultActivity.class).putExtra("isSucceed", faceCaptured));
        activity.finish();
    }
}
