/*
 * Code 10007 attachment that decodes its JSON into two users, currentUser and targetUser, and is
 * shown in the panel.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonHttpClient
import com.selterel.tga.server.dto.UserDto

/**
 * 直播消息
 * 禁言
 */
class TalkForbidAttachment : LiveMsgAttachment(10007) {
    var detail: TalkForbidAttachDto? = null

    /**
     * Null input leaves detail null, and each call overwrites detail with a fresh decode of the
     * given string.
     */
    override fun parseMsg(jsonStr: String?) {
        detail = jsonStr?.let {
            JsonHttpClient.getGson().fromJson(it, TalkForbidDtoTypeToken().type)
        }
    }

    override fun isPanelMsg() = true

    @Keep
    data class TalkForbidAttachDto(
        @SerializedName("currentUser")
        val currentUser: UserDto? = null,
        @SerializedName("targetUser")
        val targetUser: UserDto? = null
    )
}
