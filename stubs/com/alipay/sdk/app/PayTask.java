// Stand-in for the Alipay SDK's PayTask (vendor SDK, not on Maven Central).
// Answers unpaid: the result says the user cancelled, unless a test sets nextResult itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={};result={}";
    /** Only a test's own call may set this to another answer. */
    public static volatile String nextResult = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return nextResult;
    }
}
