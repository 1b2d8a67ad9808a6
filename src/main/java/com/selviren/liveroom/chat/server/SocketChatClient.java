package com.selviren.liveroom.chat.server;

import android.os.Handler;
import android.os.Looper;

import com.selviren.liveroom.chat.ChatSelfServer;
import com.selviren.liveroom.chat.record.ChatParamsRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room chat over a websocket, the client a host registers with YoyoExt (setChatClientCls).
 * connect opens one socket per room at the chat url (setting "yoyo.chat.url") with the room id
 * (the address ChatManage passes), the given parameters (the room's host) and the signed-in viewer's
 * uid ("uid": the room's lines meant for one viewer reach them by it) in the query; every text frame that
 * arrives is a chat message ({"type": .., "msg": {..}}) handed on as it is. The socket only
 * receives: joining and sending go through the module's HTTP calls (ChatSelfServer), whose
 * results reach the room over this socket.
 */
public class SocketChatClient implements ChatClient {

    public static final String URL_PROPERTY = "yoyo.chat.url";
    private static final String DEFAULT_URL = "ws://chat.streamsite.example/yoyo/chat";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile boolean connected;
    private volatile ChatMessageCallback messageCallback;
    private String roomId;

    @Override
    public void connect(String serverAddress, Map<String, String> api, final ChatConnectCallback callBack) {
        roomId = serverAddress;
        final String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        StringBuilder query = new StringBuilder(url).append("?roomid=").append(encode(serverAddress));
        if (api != null) {
            for (Map.Entry<String, String> e : api.entrySet()) {
                query.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        query.append("&uid=").append(encode(com.selviren.liveroom.YoyoExt.getInstance().getUserModel().getUid()));
        socket = HTTP.newWebSocket(new Request.Builder().url(query.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connected = true;
                if (callBack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(url);
                        }
                    });
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                ChatMessageCallback callback = messageCallback;
                if (callback != null) {
                    callback.onMessage(text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                connected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                boolean wasOpen = connected;
                connected = false;
                if (!wasOpen && callBack != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError();
                        }
                    });
                }
            }
        });
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void disconnect() {
        connected = false;
        if (socket != null) {
            socket.close(1000, "leave");
            socket = null;
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void sendMessage(ChatParamsRecord paramsRecord, ChatServerCallback<String> callBack) {
        ChatSelfServer.sendMessage(paramsRecord, callBack);
    }

    @Override
    public void sendEmojiMessage(String msg, String eventId, ChatServerCallback<String> callBack) {
        ChatSelfServer.sendVipEmoji(ChatParamsRecord.defaultChatParams(roomId, msg, null, eventId), callBack);
    }

    @Override
    public void onMessage(ChatMessageCallback callback) {
        messageCallback = callback;
    }

    @Override
    public void joinRoom(String roomId, ChatJoinCallBack callBack) {
        ChatSelfServer.joinroom(roomId, callBack);
    }
}
