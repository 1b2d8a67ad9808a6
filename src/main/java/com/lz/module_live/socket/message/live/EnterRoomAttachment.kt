/*
 * Type 10001 attachment that parses its JSON into a RoomEnterDto and, as a PriorityItem, reports
 * priority 100.
 */
package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.queue.PriorityItem

class EnterRoomAttachment : LiveMsgAttachment(type = 10001), PriorityItem{
    var detail: RoomEnterDto? = null;


    override fun parseMsg(jsonStr: String?) {
        detail = if (jsonStr == null) null else JsonHttpClient.gson().fromJson(jsonStr, EnterRoomTypeToken().type)
    }


    /**
     * Fixed value, identical for every instance.
     */
    override val priority: Int
        get() = 100

    override fun isPanelMsg(): Boolean  = true

}
