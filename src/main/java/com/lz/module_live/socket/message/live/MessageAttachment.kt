/*
 * Contract for socket message attachments. fromJson fills the object, parseMsg decodes the
 * type-specific body, and two boolean flags classify the message.
 */
package com.lz.module_live.socket.message.live

import java.io.Serializable

interface MessageAttachment : Serializable {
    val messageType: Int?

    /**
     * json转attachment
     */
    fun fromJson(json: String?)

    fun isGlobalMsg(): Boolean


    fun isPanelMsg(): Boolean

    /**
     * 不同消息体解析
     */
    fun parseMsg(msg: String?)
}
