/*
 * Contract for a chat connection. It covers connecting to a server with parameters and a callback,
 * checking or dropping the connection, sending plain and emoji messages, registering a listener
 * for incoming messages and joining a room.
 */
package com.selviren.liveroom.chat.server;

import com.selviren.liveroom.chat.record.ChatParamsRecord;

import java.util.Map;

/**
 * 聊天消息抽象
 */
public interface ChatClient {

    /**
     * @param serverAddress server address
     * @param api           api parameters
     * @param callBack      call back
     */
    void connect(String serverAddress, Map<String, String> api, ChatConnectCallback callBack);

    void disconnect();

    boolean isConnected();

    void sendMessage(ChatParamsRecord paramsRecord, ChatServerCallback<String> callBack);

    void sendEmojiMessage(String msg, String eventId, ChatServerCallback<String> callBack);

    void onMessage(ChatMessageCallback callback);

    void joinRoom(String roomId, ChatJoinCallBack callBack);

}
