package com.lz.module_live.socket.connect

/**
 * The app-wide (global) websocket: notices for every user, whatever room is open.
 */
object SocketClient {

    interface Listener {
        fun onMessage(text: String)
        fun onClosed(code: Int, reason: String)
        fun onFailure(t: Throwable)
    }

    private val session = WebSocketSession()

    fun connect(url: String) = session.connect(url)

    fun setListener(listener: Listener?) {
        session.events = listener?.let {
            object : WebSocketSession.Events {
                override fun onMessage(text: String) = it.onMessage(text)
                override fun onClosed(code: Int, reason: String) = it.onClosed(code, reason)
                override fun onFailure(t: Throwable) = it.onFailure(t)
            }
        }
    }

    fun close() = session.close()
}
