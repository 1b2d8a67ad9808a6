package com.selterel.tga.clean.SuiPaiLive.chat;

import com.selterel.basedomain.entity.LiveChatMessage;

import java.util.List;

/**
 * What a camera room hears from its chat: lines, gifts by kind, viewers joining and leaving, the live's end or ban,
 * and a line of its own that the server refused.
 */
public interface LiveMessageListener {
    void onPullComGift(LiveChatMessage msg);

    void onPullBigGift(LiveChatMessage msg);

    void onReceiveBanana(LiveChatMessage msg);

    void onPullShenlong(LiveChatMessage msg);

    void onPullPayDanmu(LiveChatMessage msg);

    void onLiveFinished();

    void onShowPluDialog();

    void onRoomBanned();

    void onGetJoinRoom(String msgContent, String username);

    void onGetLeaveRoom(LiveChatMessage msg);

    void onShowClosePanel();

    void onSendFail(String msg);

    void onReceiveData(Object msg);

    void onPullMessage(Object msg);

    void onPullBananaList(List messageList);
}
