package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;

import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.mivaro.mobile.epa.opensdk.listener.TransferListener;

/**
 * A transfer's end goes to the open SDK's caller and closes the transfer page.
 */
class TransferResultListener implements TransferListener {

    private final Activity activity;

    TransferResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransferResult(boolean success, String msg) {
        ResultCallback.report(success, msg);
        activity.finish();
    }
}
