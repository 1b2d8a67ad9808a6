/*
 * Turns a raw global socket JSON string into a typed attachment. It first decodes the string as
 * MsgDto only to read messageType, then picks the matching subclass, which decodes the same string
 * again. Null input or an unmapped code returns null.
 */
package com.lz.module_live.socket.message.global

import com.google.gson.reflect.TypeToken
import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.constant.SocketCodes

// 全局消息解析
object GlobalAttachmentParser {

    public class MsgTypeToken : TypeToken<MsgDto>()

    fun parseAttachment(jsonStr: String?): GlobalMsgAttachment? {
        var attachment: GlobalMsgAttachment? = null
        if (jsonStr != null) {
            val messageType =
                (JsonHttpClient.getGson()
                    .fromJson(jsonStr, MsgTypeToken().type) as MsgDto).messageType

            // For example, messageType 10011 yields GlobalDragonAttachment and 10015 yields
            // GlobalGuardAttachment.
            when (messageType) {
                SocketCodes.code10011 -> {
                    attachment = GlobalDragonAttachment()
                }

                SocketCodes.code10015 -> {
                    attachment = GlobalGuardAttachment()
                }
            }

            // The safe call skips parsing when no subclass matched.
            attachment?.fromJson(jsonStr)
        }
        return attachment
    }
}
