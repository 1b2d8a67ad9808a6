package com.lz.module_live.socket.connect

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * One websocket kept open: a failed connection is retried after the policy's delay until
 * [close] is called; events reach [events] on the main thread.
 */
internal class WebSocketSession(
    private val policy: ReconnectPolicy = ReconnectBackoff(),
) {
    interface Events {
        fun onMessage(text: String)
        fun onClosed(code: Int, reason: String)
        fun onFailure(t: Throwable)
    }

    var events: Events? = null

    private val main = Handler(Looper.getMainLooper())
    private var url: String? = null
    private var socket: WebSocket? = null

    @Synchronized
    fun connect(url: String) {
        close()
        this.url = url
        open(url)
    }

    private fun open(url: String) {
        socket = client.newWebSocket(Request.Builder().url(url).build(), Listener(url))
    }

    @Synchronized
    fun close() {
        url = null
        policy.reset()
        socket?.close(NORMAL_CLOSURE, null)
        socket = null
    }

    private inner class Listener(private val forUrl: String) : WebSocketListener() {
        private fun current() = synchronized(this@WebSocketSession) { url == forUrl }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            policy.reset()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (current()) main.post { events?.onMessage(text) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (synchronized(this@WebSocketSession) { socket === webSocket }) main.post { events?.onClosed(code, reason) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!current()) return
            main.post { events?.onFailure(t) }
            policy.scheduleNext {
                synchronized(this@WebSocketSession) {
                    if (url == forUrl) open(forUrl)
                }
            }
        }
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .pingInterval(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
