/*
 * Carries danmaku actions (show, hide, add text) as events and routes them through a
 * DanmakuViewModel that ViewModelProvider resolves for the given context. The senders build an
 * event and hand it to the view model's setData. subscribe registers a callback on a view model
 * resolved the same way, so a subscriber sees an event only when both calls resolve the same
 * instance.
 */
package com.selterel.comvideo.play.danmaku

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

class DanmakuEvent {
    var action: Int = 0
    /**
     * Stays an empty bundle for action-only events, which carry no payload.
     */
    internal var bundle = Bundle()

    constructor(action: Int) {
        this.action = action
    }

    constructor(action: Int, bundle: Bundle) {
        this.action = action
        this.bundle = bundle
    }

    companion object {
        val ACTION_SHOW = 1
        val ACTION_HIDE = 2
        val ACTION_ADD = 3
        val KEY_TEXT = "text"

        fun addDanmaku(fragmentActivity: Context?, text: String) {
            // An empty string sends nothing.
            if (!TextUtils.isEmpty(text)) {
                val bundle = Bundle()
                bundle.putString(KEY_TEXT, text)
                val danmakuEvent = DanmakuEvent(ACTION_ADD, bundle)
                val danmakuViewMode = ViewModelProvider.get(fragmentActivity, DanmakuViewModel::class.java)
                danmakuViewMode?.setData(danmakuEvent)
            }
        }

        fun eventAction(fragmentActivity: Context?, action: Int?) {
            if (action != null) {
                val danmakuEvent = DanmakuEvent(action)
                val danmakuViewMode = ViewModelProvider.get(fragmentActivity, DanmakuViewModel::class.java)
                danmakuViewMode?.setData(danmakuEvent)
            }
        }

        fun subscribe(context: Context?, dataCallback: DataCallback<DanmakuEvent>?) {
            val danmakuViewMode = ViewModelProvider.get(context, DanmakuViewModel::class.java)
            danmakuViewMode?.subscribe(context, dataCallback)
        }
    }
}
