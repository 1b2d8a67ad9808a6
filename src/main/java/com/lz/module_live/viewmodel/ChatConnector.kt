/*
 * Opens the room's chat websocket through SocketConnector and routes its messages into this
 * LiveViewModel through a SocketListener.
 */
package com.lz.module_live.viewmodel

import com.lz.module_live.socket.connect.SignatureHelper
import com.lz.module_live.socket.connect.SocketConnector

internal fun LiveViewModel.connectChat(roomId: String) {
    // roomId fills both roomid and userid.
    val params = mapOf(
        "product" to "lz",
        "module" to "chat",
        "roomid" to roomId,
        "userid" to roomId
    )
    // The base URL comes from the app.chat.url system property, or the default shown when that is
    // unset.
    val url = System.getProperty("app.chat.url", "ws://chat.live.example") + "/websocketServer?" + SignatureHelper.sign(params)
    SocketConnector.connect(url)
    SocketConnector.setCallback(SocketListener(this))
}
