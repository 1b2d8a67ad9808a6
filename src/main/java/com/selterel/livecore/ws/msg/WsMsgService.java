/*
 * Opens a primary and a secondary websocket chat for a live room and passes their status and
 * messages on to listeners. connect asks ConnectUseCase for the room's server data, then picks a
 * host and a secure flag from it. It creates both chats once, then closes, resets and reconnects
 * them. Both chats share one ChatClient with its MessageRouter, one status callback and one
 * message handler, and each of these is built on first use. onDestroy closes and destroys both
 * chats and sets a flag so that any late lookup result is dropped.
 */
package com.selterel.livecore.ws.msg;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.chat.ChatConfig;
import com.selterel.chat.ChatFactory;
import com.selterel.chat.ChatStatusCallback;
import com.selterel.chat.ChatTransport;
import com.selterel.chat.MessageRouter;
import com.selterel.chat.WsChat;
import com.selterel.chat.WsStatus;
import com.selterel.chat.client.ChatClient;
import com.selterel.chat.client.ChatClientConfig;
import com.selterel.livearch.viewmodel.LifecycleObject;
import com.selterel.livecore.domain.usecase.ConnectUseCase;
import com.selterel.livecore.live.LiveRoomHelper;
import com.selterel.livecore.ws.header.ChatHeaderParser;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.msg.request.ChatRequest;
import com.selterel.livecore.ws.report.ConnectReporter;
import com.selterel.livecore.ws.status.ChatStatusParser;
import com.selterel.livenet.bean.WsAddBean;
import com.selterel.tga.data.AppDataStore;
import com.selterel.utils.android.StringUtil;

/**
 * 消息接受服务，负责ws连接
 */

public class WsMsgService extends LifecycleObject {

    private ChatCallback callback;
    private ResultCallback statusListener;
    private ConnectReporter reporter;
    private ChatStatusCallback statusCallback;
    private WsChat primaryChat;
    private WsChat secondaryChat;
    private ChatClient chatClient;
    private MsgHandler msgHandler;
    /**
     * Set by onDestroy and cleared by connect. While it is true, an address result that arrives is
     * ignored, so no chat is created or reconnected after destruction.
     */
    private boolean destroyed;

    private ConnectUseCase connectUseCase;

    /**
     * Every chat shares this router through getChatClient, and getMessageRouter exposes it, so
     * anything registered on it applies to both chats.
     */
    private MessageRouter messageRouter = new MessageRouter();

    private final ChatFactory chatFactory;

    /** <p>ws聊天功能入口
     * <br/>1.内部做了主备ws的初始化;
     * <br/>2.相应的连接状态和消息会交给{@link #statusListener}和{@link #callback}进行处理;
     */
    public WsMsgService(Context context) {
        super(context);
        connectUseCase = new ConnectUseCase();
        chatFactory = new ChatFactory.Builder(new ChatTransport())
                .parser(new ChatStatusParser())
                .build();
    }

    public void connect(Context context, final ChatRequest request) {
        // Each connect starts a fresh reporter. Its room id falls back to 0 when the request's id
        // does not parse.
        reporter = new ConnectReporter();
        destroyed = false;
        reporter.setRoomId(StringUtil.parse(request.getRoomId(), 0));
        // The lookup is for the request's room (the context's room when the request names none).
        connectUseCase.execute(new ConnectUseCase.ConnectParams(StringUtil.parse(request.getRoomId(), LiveRoomHelper.getRoomId(context))), new ConnectUseCase.ConnectCallback() {
            @Override
            public void onResult(WsAddBean wsAddBean) {
                if (wsAddBean != null && !destroyed) {
                    boolean hasRedirectAddress ;
                    boolean hasRedirectWssAddress ;
                    // A secure connection is chosen only when the chat type, read as a string, is
                    // exactly "2". For example, type 1 gives a plain connection.
                    boolean isHttps = "2".equals("" + wsAddBean.getChattype());
                    hasRedirectAddress = !TextUtils.isEmpty(wsAddBean.getRedirect_to());
                    hasRedirectWssAddress = !TextUtils.isEmpty(wsAddBean.getWss_redirect_to());
                    // The type is written back to the request before createChat runs, so
                    // getChatType sees the server's type rather than the caller's.
                    request.setChatType(String.valueOf(wsAddBean.getChattype()));
                    String hostAddress = null;
                    // redirect_to wins over wss_redirect_to when both are set. With neither set,
                    // the host stays null.
                    if(hasRedirectAddress){
                         hostAddress = wsAddBean.getRedirect_to();
                    }else  if(hasRedirectWssAddress){
                        hostAddress = wsAddBean.getWss_redirect_to();
                    }
                    // Chats are created only while the field is null. A later connect therefore
                    // reuses the existing chats with the config they were built with, including
                    // the earlier host.
                    if (primaryChat == null) {
                        primaryChat = createChat(request, hostAddress, isHttps, "1");
                    }
                    if (secondaryChat == null) {
                        secondaryChat = createChat(request, hostAddress, isHttps, "2");
                    }

                    releaseChat(secondaryChat);

                    releaseChat(primaryChat);


                }
            }
        });
    }

    /**
     * Restarts the chat: it closes it, resets it and then calls connect again. A null chat is
     * skipped.
     */
    private void releaseChat(WsChat chat) {
        if(chat != null){
            chat.close();
            chat.reset();
            chat.connect();
        }
    }

    /**
     * Built once and shared by both chats. It keeps the reporter and callback that exist at that
     * moment, so setCallback must come before the first chat is created.
     */
    private MsgHandler getMsgHandler(){
        if(msgHandler != null){
            return msgHandler;
        }
        msgHandler = new MsgHandler(reporter);
        msgHandler.setCallback(callback);
        return msgHandler;
    }

    private ChatStatusCallback getStatusCallback(){
        if(statusCallback != null){
            return statusCallback;
        }
        // statusListener and reporter are read on each event, so a listener set later still
        // receives events. With no listener set, the status is neither reported nor passed on.
        statusCallback = new ChatStatusCallback() {
            @Override
            public void onStatusChanged(WsStatus wsStatus,boolean isMainChat) {
                if(statusListener != null) {
                    //状态监控
                    reportStatus(wsStatus);
                    statusListener.onStatusChanged(wsStatus,isMainChat);
                }

            }
        };
        return statusCallback;
    }

    /**
     * port receives "1" for the primary chat and "2" for the secondary one. The rest of the config
     * is the same for both.
     */
    private WsChat createChat(ChatRequest request, String hostAddress, boolean isHttps, String port) {
        // The chat reconnects by itself every 2000 ms. secure follows isHttps.
        ChatConfig chatConfig = new ChatConfig.Builder()
                .autoReconnect(true)
                .chatType(getChatType(request))
                .token(request.getToken())
                .uid(String.valueOf(request.getUid()))
                .host(hostAddress)
                .deviceId(request.getDeviceId())
                .version(request.getVersion())
                .roomId(request.getRoomId())
                .extras(request.getExtras())
                .reconnectInterval(2000L)
                .secure(isHttps)
                .port(port)
                .mode("1")
                .build();
        //创建Chat
        WsChat chat = chatFactory.createChat(chatConfig, getChatClient());
        chat.setStatusCallback(getStatusCallback());
        chat.setMessageHandler(getMsgHandler());

        return chat;
    }


    /**
     * 获取聊天客户端
     */
    private ChatClient getChatClient() {
        if(chatClient != null){
            return  chatClient;
        }
        ChatClientConfig messageConfig = new ChatClientConfig.Builder()
                .messageRouter(messageRouter)
                .messageTypes(new ChatMsgConfig().create())
                .headerParser(new ChatHeaderParser())
                .build();
        chatClient = new ChatClient(messageConfig);
        return chatClient;
    }

    /**
     * 获取聊天类型
     */
    private int getChatType(ChatRequest request) {
        // Returns 2 when the preference and the request type both pass, otherwise 1. For example,
        // preference "1" with request type "2" gives 2, and request type "3" gives 1.
        return isSupportedChatType(request.getChatType()) ? 2 :
                1;
    }

    /**
     * 检查是否支持ws聊天模式
     */
    private boolean isSupportedChatType(String chatType) {
        // The preference is read on every call. When the key is absent, the default "1" passes the
        // check.
        String enableWs = AppDataStore.getInstance().getPreferences().getString("chatroom_type", "1");
        return "1".equals(enableWs) && ("1".equals(chatType) || "2".equals(chatType));
    }


    public void setStatusListener(ResultCallback statusListener) {
        this.statusListener = statusListener;
    }

    public MessageRouter getMessageRouter(){
        return messageRouter;
    }

    public void setCallback(ChatCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the connected, disconnected and reconnecting states reach the reporter; other statuses
     * are skipped here.
     */
    private void reportStatus(WsStatus status) {
        if (status == WsStatus.CONNECTED) {
            reporter.onConnected();
        } else if (status == WsStatus.DISCONNECTED) {
            reporter.onDisconnected();
        } else if (status == WsStatus.RECONNECTING) {
            reporter.onReconnecting();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(primaryChat != null){
            primaryChat.close();
        }
        if(primaryChat != null){
            primaryChat.destroy();
        }
        if(secondaryChat != null){
            secondaryChat.close();
        }
        if(secondaryChat != null){
            secondaryChat.destroy();
        }
        // Once statusListener is cleared, the shared status callback drops any later events from
        // the chats.
        callback = null;
        statusListener = null;
        statusCallback = null;
        destroyed = true;
    }
}
