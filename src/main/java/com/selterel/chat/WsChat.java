package com.selterel.chat;

import android.os.Handler;
import android.os.Looper;

import com.selterel.chat.client.ChatClient;
import com.selterel.chat.executor.FutureTaskRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One chat line (main or backup) over a websocket. Message frames go to the chat client, state
 * frames to the status parser; status changes are reported on the main thread. When the line drops
 * and the config allows it, the line reconnects after the reconnect interval until close() or
 * destroy() is called, or the server ends the session (the parser reports DISCONNECTED).
 */
public class WsChat {

    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "ws-chat-reconnect");
                    t.setDaemon(true);
                    return t;
                }
            });

    private final ChatConfig config;
    private final ChatTransport transport;
    private final ChatFactory.StatusParser parser;
    private final ChatClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChatStatusCallback statusCallback;
    private MessageHandler messageHandler;
    private WebSocket socket;
    private FutureTaskRunnable pendingReconnect;
    private WsStatus status = WsStatus.DISCONNECTED;
    /** Set by close() and destroy(); a line that was closed on purpose does not reconnect. */
    private boolean closed;
    private boolean destroyed;

    WsChat(ChatConfig config, ChatTransport transport, ChatFactory.StatusParser parser, ChatClient client) {
        this.config = config;
        this.transport = transport;
        this.parser = parser;
        this.client = client;
    }

    public void setStatusCallback(ChatStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setMessageHandler(MessageHandler handler) {
        if (messageHandler != null && client != null) {
            client.getMessageRouter().removeHandler(messageHandler);
        }
        this.messageHandler = handler;
        if (handler != null && client != null) {
            client.getMessageRouter().addHandler(handler);
        }
    }

    public synchronized void connect() {
        if (destroyed || socket != null) {
            return;
        }
        String url = config.buildUrl();
        if (url == null) {
            changeStatus(WsStatus.DISCONNECTED);
            return;
        }
        closed = false;
        socket = transport.open(url, new Listener());
    }

    /** Closes the line on purpose: no reconnect follows. */
    public synchronized void close() {
        closed = true;
        cancelReconnect();
        if (socket != null) {
            WebSocket s = socket;
            socket = null;
            s.close(1000, "close");
            changeStatus(WsStatus.DISCONNECTED);
        }
    }

    /** Drops a pending reconnect and the closed mark, so the next connect starts afresh. */
    public synchronized void reset() {
        cancelReconnect();
        closed = false;
    }

    public synchronized void destroy() {
        close();
        destroyed = true;
        setMessageHandler(null);
        statusCallback = null;
    }

    public synchronized WsStatus getStatus() {
        return status;
    }

    public boolean isMainChat() {
        return config.isMainChat();
    }

    public boolean send(String text) {
        WebSocket s;
        synchronized (this) {
            s = socket;
        }
        return s != null && status == WsStatus.CONNECTED && s.send(text);
    }

    private synchronized void cancelReconnect() {
        if (pendingReconnect != null) {
            pendingReconnect.cancel();
            pendingReconnect = null;
        }
    }

    private synchronized void onLineLost(WebSocket webSocket) {
        if (webSocket != socket) {
            return;
        }
        socket = null;
        if (closed || destroyed || !config.autoReconnect) {
            changeStatus(WsStatus.DISCONNECTED);
            return;
        }
        changeStatus(WsStatus.RECONNECTING);
        cancelReconnect();
        FutureTaskRunnable task = new FutureTaskRunnable(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
        pendingReconnect = task;
        task.setFuture(SCHEDULER.schedule(task, config.reconnectInterval, TimeUnit.MILLISECONDS));
    }

    private synchronized void changeStatus(final WsStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        final ChatStatusCallback callback = statusCallback;
        if (callback != null) {
            final boolean main = config.isMainChat();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStatusChanged(newStatus, main);
                }
            });
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WsChat.this) {
                if (webSocket != socket) {
                    return;
                }
                changeStatus(WsStatus.CONNECTED);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            WsStatus frameStatus = parser != null ? parser.parse(text) : null;
            if (frameStatus == WsStatus.DISCONNECTED) {
                // the server ended the session (kicked, refused): stay away
                close();
                return;
            }
            if (frameStatus != null) {
                changeStatus(frameStatus);
                return;
            }
            if (client != null) {
                client.onFrame(text, config.getUid());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            onLineLost(webSocket);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onLineLost(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onLineLost(webSocket);
        }
    }
}
