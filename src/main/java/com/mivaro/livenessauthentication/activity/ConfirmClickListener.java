package com.mivaro.livenessauthentication.activity;

import android.view.View;

import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.AuthResultReporter;

/**
 * The result page's confirm button: reports the check's outcome and closes the page.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final AuthResultActivity activity;

    ConfirmClickListener(AuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthResultReporter.notifyResult(activity.isSucceed ? AuthResult.SUCCESS : AuthResult.FAILURE);
        activity.finish();
    }
}
