/*
 * Code 10012 attachment that decodes its JSON into a ShareRoomDto and is shown in the panel.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonHttpClient
import com.selterel.tga.server.dto.UserDto

class ShareRoomAttachment : LiveMsgAttachment(10012) {

    var detail: ShareRoomDto? = null

    /**
     * Null input leaves detail null; otherwise Gson reads the currentUser key and replaces any
     * earlier detail.
     */
    override fun parseMsg(jsonStr: String?) {
        detail = jsonStr?.let {
            JsonHttpClient.getGson().fromJson(it, ShareRoomDtoTypeToken().type)
        }
    }

    override fun isPanelMsg() = true

    data class ShareRoomDto(
        @SerializedName("currentUser")
        val currentUser: UserDto? = null
    )

}
