package com.selterel.tga.clean.SuiPaiLive.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.tga.logic.message.SuipaiChatRoom;
import com.selterel.tga.logic.message.SuipaiComLiveChatManager;

import java.util.List;

/**
 * A camera room's chat: the room's lines polled from the server (SuipaiComLiveChatManager), sent lines and paid
 * danmu, and the room's own lines put in locally, all handed to a LiveMessageListener.
 */
public class ChatRoomManager extends SuipaiComLiveChatManager {

    private final Handler localLines = new Handler(Looper.getMainLooper());
    private final LiveMessageListener listener;

    public ChatRoomManager(Context context, int roomId, final LiveMessageListener listener) {
        super(context, roomId, MSG_TYPE_SUIPAI, new SuipaiChatRoom() {
            @Override
            public void onLiveRoomReOpen() {
            }

            @Override
            public void onJoinRoomSuccess(LivingRoomJoin livingRoomJoin) {
            }

            @Override
            public void onJoinRoomFail() {
            }

            @Override
            public void onRoomClose() {
                listener.onRoomBanned();
            }

            @Override
            public void onLiveEnd() {
                listener.onLiveFinished();
            }

            @Override
            public void onGetJoinRoom(String roomId, String joinUserId) {
                listener.onGetJoinRoom(roomId, joinUserId);
            }

            @Override
            public void onGetLeaveRoom(LiveChatMessage roomMessage) {
                listener.onGetLeaveRoom(roomMessage);
            }

            @Override
            public void onPullPayDanmu(LiveChatMessage message) {
                listener.onPullPayDanmu(message);
            }

            @Override
            public void onPullBananaGift(LiveChatMessage liveChatMessage) {
                listener.onReceiveBanana(liveChatMessage);
            }

            @Override
            public void onPullShenLongGift(LiveChatMessage liveChatMessage) {
                listener.onPullShenlong(liveChatMessage);
            }

            @Override
            public void onPullComGift(LiveChatMessage liveChatMessage) {
                listener.onPullComGift(liveChatMessage);
            }

            @Override
            public void onPullBigGift(LiveChatMessage liveChatMessage) {
                listener.onPullBigGift(liveChatMessage);
            }

            @Override
            public void onConnectState(boolean isConnect, Object o) {
            }

            @Override
            public void onSendMessageSuccess(Object o) {
            }

            @Override
            public void onSendMessageFail(String errorMessage) {
                listener.onSendFail(errorMessage);
            }

            @Override
            public void onPullMessage(Object o) {
                listener.onPullMessage(o);
            }

            @Override
            public void onPullGlobalChatInfo(List globalchatlist) {
            }
        });
        this.listener = listener;
    }

    /** A paid danmu line; isUp: shown at the top. */
    public void sendPayMessage(String text, boolean isUp) {
        sendPayDanmu(text, isUp);
    }

    /** A line the room makes itself (the user's own gift, which the server's lines leave out), shown after delayMs. */
    public void addLocalMessage(final LiveChatMessage msg, long delayMs) {
        localLines.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onPullMessage(msg);
            }
        }, delayMs);
    }

    @Override
    public void release() {
        super.release();
        localLines.removeCallbacksAndMessages(null);
    }
}
