package com.mivaro.livenessauthentication.activity;

import android.view.View;

import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.AuthResultReporter;
import com.mivaro.mobile.faceid.View.MyHintDialog;

/**
 * The exit dialog's "end the check": the caller hears that the check was cancelled and the guide closes.
 */
class ExitDialogListener implements View.OnClickListener {

    private final AuthGuideActivity activity;

    ExitDialogListener(AuthGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismiss();
        AuthResultReporter.notifyResult(AuthResult.CANCEL);
        activity.finish();
    }
}
