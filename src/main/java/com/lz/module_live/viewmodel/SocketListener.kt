/*
 * Parses each text frame from the chat socket with LiveMsgParser and publishes the result on the
 * view model's liveMessages.
 */
package com.lz.module_live.viewmodel

import com.lz.module_live.socket.connect.SocketConnector
import com.lz.module_live.socket.message.live.LiveMsgParser

internal class SocketListener(private val vm: LiveViewModel) : SocketConnector.SocketCallback {
    override fun onMessage(text: String) {
        val attach = LiveMsgParser.parseAttachment(text)
        // Setting value directly must happen on the main thread.
        vm.liveMessages.value = attach
    }

    override fun onClose(code: Int, reason: String) {

    }

    override fun onError(t: Throwable) {

    }
}
