package com.calvavel.im;

import com.calvavel.im.data.IMPack;
import com.calvavel.im.listener.ImListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM service's socket: a websocket to ws://host:port/im that sends the auth body when it opens.
 * The server answers {"type": "auth", "code": 0} once signed in (any other code refuses it); every
 * later frame goes through the message handler, and each pack it makes goes to the listener.
 */
public class ImConnection {

    public static final int ERROR_CONNECT = 0;
    public static final int ERROR_AUTH = 1;

    private final String host;
    private final int port;
    private String authBody;
    private int timeout;
    private long userId;
    private OkHttpClient client;
    private WebSocket socket;
    private ImListener listener;
    private ImManager.MessageHandler messageHandler;
    /** Set by stop() (and by a refused auth, already reported): the socket's end is then not reported again. */
    private volatile boolean stopped;

    public ImConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public ImConnection setAuthBody(String authBody) {
        this.authBody = authBody;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public ImConnection setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ImConnection build() {
        client = new OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** A new connection to the same server with the same auth body, timeout and user. */
    public static ImConnection rebuild(ImConnection old) {
        ImConnection connection = new ImConnection(old.host, old.port).setAuthBody(old.authBody)
                .setTimeout(old.timeout).build();
        connection.setUserId(old.userId);
        return connection;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setListener(ImListener listener) {
        this.listener = listener;
    }

    public void setMessageHandler(ImManager.MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void connect() {
        stopped = false;
        Request request = new Request.Builder().url("ws://" + host + ":" + port + "/im").build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(authBody);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject json = new JSONObject(text);
                    if ("auth".equals(json.optString("type"))) {
                        if (json.optInt("code", -1) == 0) {
                            listener.onConnected();
                        } else {
                            stopped = true;
                            listener.onError(ERROR_AUTH, new Exception(json.optString("msg", "auth refused")));
                            webSocket.close(1000, null);
                        }
                        return;
                    }
                } catch (JSONException ignored) {
                    // not a JSON object: the message handler decides
                }
                IMPack pack = messageHandler != null ? messageHandler.handle(text) : null;
                if (pack != null) listener.onGetMessagePack(pack);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // a close the service asked for (stop) is no loss of the line; any other is, and the
                // service is told as of an error so that it reconnects
                if (stopped) return;
                listener.onDisconnected();
                listener.onError(ERROR_CONNECT, new Exception("closed: " + code + " " + reason));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (stopped) return;
                listener.onDisconnected();
                listener.onError(ERROR_CONNECT, t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    /** From now on the socket's end is expected (close() follows). */
    public void stop() {
        stopped = true;
    }

    public void close() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
    }
}
