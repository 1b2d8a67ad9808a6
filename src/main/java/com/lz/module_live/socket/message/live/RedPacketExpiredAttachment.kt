/*
 * Attachment for code 10017 whose parseMsg ignores the JSON body.
 */
package com.lz.module_live.socket.message.live

class RedPacketExpiredAttachment : LiveMsgAttachment(10017) {
    override fun parseMsg(jsonStr: String?) {
    }
}
