// Stand-in for the Suning Pay SDK's pay call (vendor SDK, not served).
// Answers unpaid: the payment is reported cancelled by the user.
package com.snpay.sdk.app;

import android.app.Activity;

import com.snpay.sdk.model.PayResult;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public PayResult pay(String payUrl) {
        return new PayResult(PayResultStatus.REQ_CANCEL_CODE.getText(), "");
    }
}
