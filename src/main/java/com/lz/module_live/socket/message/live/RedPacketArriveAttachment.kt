/*
 * Attachment for code 10016 that has no payload to read.
 */
package com.lz.module_live.socket.message.live

/**
 * 暂无结构体
 */
class RedPacketArriveAttachment : LiveMsgAttachment(10016) {
    /**
     * Reads nothing, so only the type code is carried.
     */
    override fun parseMsg(jsonStr: String?) {
    }
}
