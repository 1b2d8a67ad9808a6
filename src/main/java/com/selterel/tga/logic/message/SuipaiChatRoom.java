/*
 * Listener contract that adds, on top of every BaseChatManager.OnChatMessageListener callback,
 * room lifecycle events such as join success or failure, close, reopen and end, arrivals and
 * departures of users, and one callback per special message kind, each carrying a LiveChatMessage.
 */
package com.selterel.tga.logic.message;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomJoin;

/**
 * 圈子房间聊天
 */

public interface SuipaiChatRoom extends BaseChatManager.OnChatMessageListener {
    void onLiveRoomReOpen();

    void onJoinRoomSuccess(LivingRoomJoin livingRoomJoin);

    void onJoinRoomFail();

    void onRoomClose();

    void onLiveEnd();

    void onGetJoinRoom(String roomId, String joinUserId);

    void onGetLeaveRoom(LiveChatMessage roomMessage);

    void onPullPayDanmu(LiveChatMessage message);

    void onPullBananaGift(LiveChatMessage liveChatMessage);

    void onPullShenLongGift(LiveChatMessage liveChatMessage);

    void onPullComGift(LiveChatMessage liveChatMessage);

    void onPullBigGift(LiveChatMessage liveChatMessage);

}
