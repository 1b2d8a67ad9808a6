/*
 * Receives JPush callbacks and logs connection changes, custom messages, and notification arrival
 * and opening under the tag JpushReceiver. Every override first calls the superclass, so the
 * library's default handling still runs. Tag results, multi-action clicks, dismissals and
 * registration are passed through with no logging.
 */
package com.selterel.tga.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.LogUtils

class JpushReceiver:JPushMessageReceiver(){
    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        // Logs the connection flag each time the library reports it.
        LogUtils.d("JpushReceiver", "onConnected:$isConnected")
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        LogUtils.d("JpushReceiver", "onMessage:$message")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        // The safe call logs the deep link as null when message is null, so a missing message does
        // not throw here.
        LogUtils.d("JpushReceiver", "onNotifyMessageArrived:deepLink:${message?.deeplink},detail:${message}")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        LogUtils.d("JpushReceiver", "onNotifyMessageOpened:deepLink:${message?.deeplink},detail:${message}")
    }

    /**
     * The registration ID is not logged or stored here; only the superclass receives it.
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
    }

}
