package com.selterel.tga.clean.SuiPaiLive.chat;

import android.app.Activity;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.logic.message.BaseSuipaiChatMsgManager;
import com.selterel.tga.logic.message.SuipaiChatRoom;
import com.selterel.tga.logic.message.SuipaiComLiveChatManager;
import com.selterel.tga.logic.message.SuipaiWebSocketChatRoom;
import com.selterel.tga.net.ServerConfig;
import com.selterel.tga.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A camera room's chat link, opened from the room's join answer (a4/live/join) on the chat room it names:
 * the web socket one when both the answer and the "chatroom_type" setting say so, else the polling one. It
 * hands every line to its MessageListener and each kind of event to the room's ChatListener.
 */
public class ChatConnection implements SuipaiChatRoom {

    /** Hears every chat line the link receives. */
    public interface MessageListener {
        void onMessage(Object message);
    }

    private final BaseSuipaiChatMsgManager manager;
    private final ChatListener listener;
    private final MessageListener messageListener;

    public ChatConnection(Activity activity, int roomId, Map<String, Object> params, LivingRoomJoin join,
                          ChatListener listener, MessageListener messageListener) {
        this.listener = listener;
        this.messageListener = messageListener;
        Map<String, Object> settings = new HashMap<>(params);
        if (AppConfig.webSocketChatType.equals(join.getChattype()) && AppConfig.webSocketChatType.equals(AppConfig.chatroomType)) {
            manager = new SuipaiWebSocketChatRoom(activity, roomId, BaseSuipaiChatMsgManager.MSG_TYPE_STREAM, this);
            ServerConfig.baseUrl = StringUtil.copy("http://", join.getServerdomain(), "/");
            settings.put("domain", join.getServerdomain());
            settings.put("port", join.getServerport());
        } else {
            manager = new SuipaiComLiveChatManager(activity, roomId, BaseSuipaiChatMsgManager.MSG_TYPE_STREAM, this);
        }
        manager.setup(settings);
        if (manager instanceof SuipaiWebSocketChatRoom) {
            ((SuipaiWebSocketChatRoom) manager).setupWebSocket();
        }
    }

    public void sendChat(String text) {
        manager.sendMessage(text);
    }

    public void sendDanmu(String text, boolean isUp) {
        manager.sendPayDanmu(text, isUp);
    }

    public void reconnect() {
        manager.reconnect(true);
    }

    public void close() {
        manager.release();
    }

    @Override
    public void onPullMessage(Object o) {
        if (messageListener != null) messageListener.onMessage(o);
        if (listener != null) listener.onAddMessage(o);
    }

    @Override
    public void onSendMessageFail(String errorMessage) {
        if (listener != null) listener.onSendFail(errorMessage);
    }

    @Override
    public void onPullGlobalChatInfo(List globalchatlist) {
        if (listener != null) listener.onPullGlobalChatInfo(globalchatlist);
    }

    @Override
    public void onLiveRoomReOpen() {
        if (listener != null) listener.onReStartPlay();
    }

    @Override
    public void onLiveEnd() {
        if (listener != null) listener.onLiveEnd();
    }

    @Override
    public void onRoomClose() {
        if (listener != null) listener.onRoomBanned();
    }

    @Override
    public void onGetJoinRoom(String avatar, String uid) {
        if (listener != null) listener.onGetJoinRoom(uid, avatar);
    }

    @Override
    public void onGetLeaveRoom(LiveChatMessage roomMessage) {
        if (listener != null) listener.onGetLeaveRoom(roomMessage);
    }

    @Override
    public void onPullPayDanmu(LiveChatMessage message) {
        if (listener != null) listener.onPullPayDanmu(message);
    }

    @Override
    public void onPullBananaGift(LiveChatMessage message) {
        if (listener != null) listener.onPullBananaGift(message);
    }

    @Override
    public void onPullShenLongGift(LiveChatMessage message) {
        if (listener != null) listener.onPullShenLongGift(message);
    }

    @Override
    public void onPullComGift(LiveChatMessage message) {
        if (listener != null) listener.onPullComGift(message);
    }

    @Override
    public void onPullBigGift(LiveChatMessage message) {
        if (listener != null) listener.onPullBigGift(message);
    }

    @Override
    public void onJoinRoomSuccess(LivingRoomJoin livingRoomJoin) {
    }

    @Override
    public void onJoinRoomFail() {
    }

    @Override
    public void onConnectState(boolean isConnect, Object o) {
    }

    @Override
    public void onSendMessageSuccess(Object o) {
    }
}
