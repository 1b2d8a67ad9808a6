/*
 * Panel-shown attachment with code 1, and parseMsg leaves detail untouched.
 */
package com.lz.module_live.socket.message.live

/**
 * 直播消息
 * 直播间的系统Tips
 */
class RoomTipsAttachment : LiveMsgAttachment(1) {
    var detail: String? = null

    override fun isPanelMsg() = true

    override fun parseMsg(jsonStr: String?) {
    }

}
