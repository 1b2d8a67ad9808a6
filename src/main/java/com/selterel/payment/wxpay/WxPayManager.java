package com.selterel.payment.wxpay;

import android.app.Activity;

import com.selterel.payment.BasePay;
import com.selterel.payment.OrderResult;
import com.selterel.payment.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: hands the prepay order to WeChat. The outcome arrives later in the pay entry
 * activity; when WeChat can't be started the payment fails at once.
 */
public class WxPayManager extends BasePay {

    public WxPayManager(Activity activity) {
        super(activity);
    }

    @Override
    public void submit(OrderResult response) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, response.getAppid());
        api.registerApp(response.getAppid());
        PayReq req = new PayReq();
        req.appId = response.getAppid();
        req.partnerId = response.getPartnerid();
        req.prepayId = response.getPrepayid();
        req.packageValue = response.getPackageValue();
        req.nonceStr = response.getNoncestr();
        req.timeStamp = response.getTimestamp();
        req.sign = response.getSign();
        if (!api.sendReq(req)) {
            performError(RESULT_PAY_FAILED, mActivity.getString(R.string.pay_failed));
        }
    }
}
