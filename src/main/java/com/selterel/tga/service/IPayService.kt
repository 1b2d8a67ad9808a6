package com.selterel.tga.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.selterel.tga.PayOrderDto

interface IPayService : IProvider {

    fun startPay(activity: Activity, order: PayOrderDto?)

    fun registerObserver(observer: PayObserver)

    fun unregisterObserver(observer: PayObserver)

    interface PayObserver {
        fun onPaySuccess()
        fun onPayFail()
        fun onPayCancel(cause: String?)
    }
}
