/*
 * Base for payment channels: a subclass is built with the host Activity and starts a payment in
 * submit. It reports the outcome through performSuccss or performError to whichever
 * PayResponseListener was set last. With no listener set, the outcome is dropped without notice.
 */
package com.selterel.payment;

import android.app.Activity;

public abstract class BasePay {
    protected Activity mActivity = null;
    protected PayFactory.PayResponseListener mPayResponseListener = null;
    /**
     * Negative codes handed to PayResponseListener.onError, meaning waiting for confirmation,
     * cancelled by the user, or any other failure.
     */
    public static final int RESULT_PAY_WAIT_CONFIRM = -1;
    public static final int RESULT_PAY_CANCEL = -2;
    public static final int RESULT_PAY_FAILED = -3;

    public BasePay(Activity activity) {
        mActivity = activity;
    }

    public abstract void submit(final OrderResult response);

    public void setPayResponseListener(PayFactory.PayResponseListener listener) {
        mPayResponseListener = listener;
    }

    protected void performSuccss(String... messages) {
        if (mPayResponseListener != null) {
            mPayResponseListener.onSuccess(messages);
        }
    }

    protected void performError(int code, String... messages) {
        if (mPayResponseListener != null) {
            mPayResponseListener.onError(code, messages);
        }
    }
}
