package com.selterel.module_pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.payment.BasePay
import com.selterel.payment.OrderResult
import com.selterel.payment.PayFactory
import com.selterel.payment.alipay.NoSignAliPayManager
import com.selterel.tga.PayOrderDto
import com.selterel.tga.config.ShareApis
import com.selterel.tga.service.IPayService
import com.tencent.mm.opensdk.modelpay.PayReq
import org.json.JSONObject

/**
 * The pay module's service: hands a recharge order to its channel (payType as the order was made:
 * "ali_app" to Alipay with the signed order string, "wechat_app" to WeChat with the prepay fields)
 * and tells the registered observers how it ended. WeChat's answer comes back through the app's
 * WXPayEntryActivity.
 */
@Route(path = "/module_pay/Service")
class PayService : IPayService {

    private val observers = ArrayList<IPayService.PayObserver>()

    private val main = Handler(Looper.getMainLooper())

    override fun init(context: Context?) {

    }

    override fun startPay(activity: Activity, order: PayOrderDto?) {
        when (order?.payType) {
            "ali_app" -> NoSignAliPayManager(activity).run {
                setPayResponseListener(object : PayFactory.PayResponseListener {
                    override fun onSuccess(vararg messages: String) = notifyPaySuccess()

                    override fun onError(code: Int, vararg messages: String) {
                        if (code == BasePay.RESULT_PAY_CANCEL) notifyPayCancel() else notifyPayFailure(messages.firstOrNull())
                    }
                })
                submit(OrderResult().apply { orderStr = order.payInfo })
            }
            "wechat_app" -> {
                val info = JSONObject(order.payInfo ?: "{}")
                val req = PayReq().apply {
                    appId = info.optString("appid")
                    partnerId = info.optString("partnerid")
                    prepayId = info.optString("prepayid")
                    packageValue = info.optString("package")
                    nonceStr = info.optString("noncestr")
                    timeStamp = info.optString("timestamp")
                    sign = info.optString("sign")
                }
                if (!ShareApis.getWxApi().sendReq(req)) main.post { notifyPayFailure(null) }
            }
            // the callers register after starting: the answer is posted so they hear it
            else -> main.post { notifyPayFailure(null) }
        }
    }

    override fun registerObserver(observer: IPayService.PayObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    override fun unregisterObserver(observer: IPayService.PayObserver) {
        observers.remove(observer)
    }

    fun notifyPaySuccess() {
        ArrayList(observers).forEach { it.onPaySuccess() }
    }

    fun notifyPayCancel() {
        ArrayList(observers).forEach { it.onPayCancel(null) }
    }

    fun notifyPayFailure(cause: String?) {
        ArrayList(observers).forEach { it.onPayFail() }
    }
}
