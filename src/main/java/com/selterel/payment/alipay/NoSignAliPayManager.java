/*
 * Runs an Alipay payment for an order string prepared elsewhere. submit calls the SDK's blocking
 * PayTask.pay on a new worker thread and posts the raw result string through mHandler. The handler
 * reads the resultStatus and turns it into a success or one of the three BasePay error codes for
 * the listener. mHandler is created along with the manager, so its code runs on the looper of the
 * thread that constructed this object.
 */
package com.selterel.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.selterel.payment.BasePay;
import com.selterel.payment.OrderResult;
import com.selterel.payment.R;

public class NoSignAliPayManager extends BasePay {
    private static final int SDK_PAY_FLAG = 1;

    public NoSignAliPayManager(Activity activity) {
        super(activity);
    }

    /**
     * Built without an explicit Looper, so the constructing thread must have one; an Activity's
     * main thread does. Results are delivered on that thread rather than on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only SDK_PAY_FLAG messages carry a result, and their obj is the string
                    // returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status checks run in order. "6001" becomes RESULT_PAY_CANCEL, and any
                    // other unmatched status, null included, becomes RESULT_PAY_FAILED. Each
                    // message text is a string resource read from mActivity.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        performSuccss(mActivity.getString(R.string.pay_succ));

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        performError(RESULT_PAY_WAIT_CONFIRM,  mActivity.getString(R.string.pay_waiting_confirmation));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        performError(RESULT_PAY_CANCEL,  mActivity.getString(R.string.pay_cancel));
                    } else {
                        // 其他值就可以判断为支付失败
                        performError(RESULT_PAY_FAILED, mActivity.getString(R.string.pay_failed));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void submit(final OrderResult response) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                /**
                 * 构造PayTask 对象
                 */
                PayTask alipay = new PayTask(mActivity);
                /**
                 * 调用pay 方法获取支付宝支付结果
                 */
                String result = alipay.pay(response.getOrderStr(),true);
                Log.e("pay",result+"---");

                // The raw result goes through the Handler, so parsing and listener calls run on
                // the handler's thread instead of this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread, which ends after posting its single result.
        payThread.start();
    }
}
