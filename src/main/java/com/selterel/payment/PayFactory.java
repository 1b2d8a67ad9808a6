/*
 * Holds payment state shared through static fields: the amount, the order id and the selected pay
 * type, which defaults to 2 for WeChat. It also hands out channel managers. Each PayFactory
 * instance builds one Alipay manager and one WeChat manager up front, and getPayManager returns
 * that same instance on every call. A listener set on a returned manager therefore stays set for
 * later calls on the same factory. The static values are shared by every instance.
 */
package com.selterel.payment;

import android.app.Activity;

import com.selterel.payment.alipay.NoSignAliPayManager;
import com.selterel.payment.wxpay.WxPayManager;

public class PayFactory {
    public static final int PAY_ALI = 1;
    public static final int PAY_WX = 2;

    public static final int SUNING_PAY = 3;


    public static final String PAY_WX_STR = "WxPay";
    public static final String PAY_ALI_STR = "ALiPay";
    /**
     * Kept as text starting at "0"; setAmount stores whatever it is given, with no formatting or
     * range check.
     */
    private static String amount = "0";

    private static int sSelteRelOrderId;

    public static int getSelteRelOrderId() {
        return sSelteRelOrderId;
    }

    public static void setsSelteRelOrderId(int sSelteRelOrderId) {
        PayFactory.sSelteRelOrderId = sSelteRelOrderId;
    }

    public static String getAmount() {
        return amount;
    }

    public static void setAmount(String amount) {
        PayFactory.amount = amount;
    }

    private static int payType = 2;//默认是微信支付

    public static int getPayType() {
        return payType;
    }

    /**
     * Maps the numeric type to its label: 1 gives "ALiPay", 2 gives "WxPay", and any other value,
     * SUNING_PAY included, gives an empty string.
     */
    public static String getPayTypeStr() {
        String strPay = "";
        switch (payType){
            case 1:
               strPay =  PAY_ALI_STR;
                break;
            case 2:
                strPay =  PAY_WX_STR;
                break;
        }
        return strPay;

    }

    public static void setPayType(int payType) {
        PayFactory.payType = payType;
    }

    public interface  PayResponseListener {
        void onSuccess(String... messages);

        void onError(int code, String... messages);
    }

    //支付的初始化
    private BasePay mAliPayCore = null;
    private BasePay mWxPayCore = null;

    public PayFactory(Activity activity) {
        mAliPayCore=   new NoSignAliPayManager(activity);
        mWxPayCore = new WxPayManager(activity);
    }

    /**
     * 获得支付方式的上下文
     * @param activity
     * @param payType
     * @return
     */
    public BasePay getPayManager(Activity activity, int payType) {
        // Any type other than PAY_ALI or PAY_WX, SUNING_PAY included, falls through and returns
        // null, so callers must check the result before calling submit.
        BasePay basePay=null;
        switch (payType) {
            case PAY_ALI:
                // The constructor always fills both cores, so this returns the cached manager, and
                // the activity passed here does not replace the one it was built with.
                basePay= mAliPayCore== null? new NoSignAliPayManager(activity):mAliPayCore;
                break;
            case PAY_WX:
                basePay= mWxPayCore ==null? new WxPayManager(activity):mWxPayCore;
                break;
        }
        return basePay;
    }

}
