/*
 * Process-wide chat entry point that owns one chat client and its message parser. connect creates
 * both and registers the parser as the client's message handler; disconnect clears both so connect
 * can run again. Joining, listeners, pause and resume, and sending need that state first and
 * otherwise only log an error. Sends go either through the client or through HTTP requests in
 * ChatSelfServer, and every reply passes through the single shared ChatServerImpl, which flags a
 * request as pending until its response arrives.
 */
package com.selviren.liveroom.chat;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.chat.server.ChatClient;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.chat.server.ChatJoinCallBack;
import com.selviren.liveroom.chat.server.ChatServerCallback;

import java.util.Map;

public class ChatManage {

    private static String TAG = "ChatManage";
    private ChatClient mClient;
    private ChatParseManager parseManger;

    private ChatServerImpl mServer = new ChatServerImpl();

    /**
     * The JVM builds the instance once, when getInstance first touches this holder class, with
     * class-initialization locking.
     */
    private static final class ChatManagerInstance {
        private static final ChatManage cm = new ChatManage();
    }

    public static ChatManage getInstance() {
        return ChatManagerInstance.cm;
    }

    /**
     * Runs only when no client exists. The stored message callback is handed to the new parser,
     * and the parser is registered with onMessage before connect, so messages arriving right after
     * connecting already have a handler.
     */
    public void connect(String chatUrl, Map<String, String> headers, ChatConnectCallback callback) {
        if (mClient == null) {
            mClient = getClient();
            if (mClient != null) {
                parseManger = new ChatParseManager();
                if (chatMessageCallback != null) {
                    parseManger.setCallback(chatMessageCallback);
                }
                mClient.onMessage(parseManger);
                mClient.connect(chatUrl, headers, callback);
            } else {
                LogUtil.e(TAG, "Connection parameter error");
            }
        } else {
            LogUtil.e(TAG, "client is connected already");
        }
    }

    public void join(String roomId, ChatJoinCallBack callBack) {
        join(false, roomId, callBack);
    }

    /**
     * With isServer the join goes over HTTP and needs no connected client; otherwise the existing
     * client joins, and a missing one is only logged.
     */
    public void join(boolean isServer, String roomId, ChatJoinCallBack callBack) {
        if (isServer) {
            ChatSelfServer.joinroom(roomId, callBack);
        } else if (mClient != null) {
            mClient.joinRoom(roomId, callBack);
        } else {
            LogUtil.e(TAG, "client not connected ! ");
        }
    }

    /**
     * Instantiates the client class configured in YoyoExt by reflection; an instantiation or
     * access failure is swallowed and yields null, which connect reports.
     */
    private ChatClient getClient() {
        ChatClient client = null;
        try {
            client = (ChatClient) YoyoExt.getInstance().getChatClientCls().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
        }
        return client;
    }

    /**
     * Both fields are nulled even when already null, leaving the manager ready for a fresh
     * connect.
     */
    public void disconnect() {
        if (null != mClient) {
            mClient.disconnect();
        }
        mClient = null;
        if (null != parseManger) {
            parseManger.release();
        }
        parseManger = null;
    }

    /**
     * check connection
     *
     * @return true is connected
     */
    public boolean isConnected() {
        return mClient != null ? mClient.isConnected() : false;
    }

    public void onPause() {
        if (parseManger == null) {
            LogUtil.e(TAG, "client is not connected yet when addMessageListener");
        } else {
            parseManger.pause();
        }
    }

    public void onResume() {
        if (parseManger == null) {
            LogUtil.e(TAG, "client is not connected yet when addMessageListener");
        } else {
            parseManger.resume();
        }
    }

    public void addMessageListener(String id, BaseChatCallback callback) {
        if (parseManger == null) {
            LogUtil.e(TAG, "client is not connected yet when addMessageListener");
        } else {
            parseManger.addChatCallBack(id, callback);
        }
    }


    public boolean isServer() {
        return mServer.isService();
    }

    public void sendMessage(ChatParamsRecord paramsRecord, ChatServerCallback<String> callback) {
        sendMessage(false, paramsRecord, callback);
    }

    /**
     * Both paths need a connected client, even the HTTP one. The callback is wrapped by the shared
     * ChatServerImpl, which keeps only the latest listener and turns a null reply into
     * {"net_status":-1}.
     */
    public void sendMessage(boolean isServer, ChatParamsRecord paramsRecord, ChatServerCallback<String> callback) {
        if (null != mClient && isConnected()) {
            if (isServer)
                ChatSelfServer.sendMessage(paramsRecord, mServer.onServer(callback));
            else
                mClient.sendMessage(paramsRecord, mServer.onServer(callback));
        } else {
            LogUtil.e(TAG, "client is not connected yet when sendMessage");
        }
    }

    /**
     * Delegates to sendMessage rather than sendDanmu, so the data goes through the client's
     * sendMessage.
     */
    public void sendDanmu(ChatParamsRecord paramsRecord, ChatServerCallback<String> callback) {
        sendMessage(false, paramsRecord, callback);
    }

    /**
     * With isServer the paid danmu goes to ChatSelfServer.sendPayDanmu; otherwise it is sent as an
     * ordinary client message.
     */
    public void sendDanmu(boolean isServer, ChatParamsRecord paramsRecord, ChatServerCallback<String> callback) {
        if (null != mClient && isConnected()) {
            if (isServer) {
                ChatSelfServer.sendPayDanmu(paramsRecord, mServer.onServer(callback));
            } else {
                mClient.sendMessage(paramsRecord, mServer.onServer(callback));
            }
        } else {
            LogUtil.e(TAG, "client is not connected yet when sendMessage");
        }
    }

    /**
     * Always sent over HTTP, yet still refused unless the chat client is connected.
     */
    public void sendVipEmoji(ChatParamsRecord params, ChatServerCallback<String> listener) {
        if (null != mClient && isConnected()) {
            ChatSelfServer.sendVipEmoji(params, mServer.onServer(listener));
        } else {
            LogUtil.e(TAG, "client is not connected yet when sendMessage");
        }
    }

    /**
     * Same connection rule as sendVipEmoji; the horn request itself goes over HTTP.
     */
    public void sendHorn(ChatParamsRecord params, ChatServerCallback<String> listener) {
        if (null != mClient && isConnected()) {
            ChatSelfServer.sendHorn(params, mServer.onServer(listener));
        } else {
            LogUtil.e(TAG, "client is not connected yet when sendMessage");
        }
    }

    /**
     * Kept here so a callback set before connect can be given to the parser that connect creates
     * later.
     */
    private ChatParseManager.OnChatMessageCallback chatMessageCallback;

    /**
     * watch the parsed chat record
     */
    public void setChatMessageCallback(ChatParseManager.OnChatMessageCallback callback) {
        this.chatMessageCallback = callback;
        if (null != parseManger)
            parseManger.setCallback(callback);
    }
}
