/*
 * Message type 10014, whose body decodes into OrderMessageDto with a heat value and an online
 * count. detail stays null until fromJson runs, and a null body resets it to null.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonHttpClient

class OrderChangeAttachment : LiveMsgAttachment(10014) {

    var detail: OrderMessageDto? = null

    override fun parseMsg(msg: String?) {
        detail = if (msg != null) JsonHttpClient.getGson().fromJson<OrderMessageDto>(msg, OrderMessageTypeToken().type) else null
    }

    @Keep
    data class OrderMessageDto(
            @SerializedName("heatValue")
            val heatValue: Int? = null,//热度值
            @SerializedName("online")
            val online: Int? = null
    )
}
