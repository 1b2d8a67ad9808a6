package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.queue.PriorityItem

class PushOrderAttachment : LiveMsgAttachment(10006), PriorityItem {

    var detail: PushOrderDto? = null

    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, PushOrderTypeToken().type)
        }
    }

    override fun isPanelMsg(): Boolean
        = false
    override val priority: Int
        get() = 100
}
