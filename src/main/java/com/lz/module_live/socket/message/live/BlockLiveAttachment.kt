/*
 * Type 10009 attachment; parseMsg leaves detail untouched and isPanelMsg returns false.
 */
package com.lz.module_live.socket.message.live

class BlockLiveAttachment : LiveMsgAttachment(type = 10009){

    var detail: String? = null;

    override fun parseMsg(jsonStr: String?) {

    }

    override fun isPanelMsg(): Boolean  = false

}
