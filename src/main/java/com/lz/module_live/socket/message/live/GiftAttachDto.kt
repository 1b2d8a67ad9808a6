/*
 * Holds the gift payload that GiftMsgAttachment.parseMsg decodes from the inner message string.
 * Every field is nullable with a null default, so keys missing from the JSON simply stay null.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.module_live.socket.queue.PriorityItem

@Keep
data class GiftAttachDto(
        @SerializedName("currentUser")
        val currentUser: UserDto? = null,
        @SerializedName("gift")
        val gift: Gift? = null,
        @SerializedName("targetUser")
        val targetUser: UserDto? = null,
        @SerializedName("scheme")
        val scheme: String? = null,         //scheme路由
        @SerializedName("type")
        val type: String? = null            //当前礼物类型
) : PriorityItem {
    /**
     * The queue priority is fixed at 100, whatever the gift or user data holds.
     */
    override val priority: Int
        get() = 100
}
