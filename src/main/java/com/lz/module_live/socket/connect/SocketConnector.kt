package com.lz.module_live.socket.connect

/**
 * The chat websocket of the live room that is open.
 */
object SocketConnector {

    interface SocketCallback {
        fun onMessage(text: String)
        fun onClose(code: Int, reason: String)
        fun onError(t: Throwable)
    }

    private val session = WebSocketSession()

    fun connect(url: String) = session.connect(url)

    fun setCallback(callback: SocketCallback?) {
        session.events = callback?.let {
            object : WebSocketSession.Events {
                override fun onMessage(text: String) = it.onMessage(text)
                override fun onClosed(code: Int, reason: String) = it.onClose(code, reason)
                override fun onFailure(t: Throwable) = it.onError(t)
            }
        }
    }

    fun disconnect() = session.close()
}
