package com.selterel.tga.clean.SuiPaiLive.chat;

import com.selterel.basedomain.entity.LiveChatMessage;

import java.util.List;

/**
 * Hears a camera room's chat as ChatSender hands it on: lines to show, gifts by kind, paid danmu, the
 * room's joins and leaves, the global banner lines, a failed send, the live's restart and end, and a
 * room closed by the site.
 */
public interface ChatListener extends ChatConnection.MessageListener {

    void onAddMessage(Object msg);

    void onPullComGift(LiveChatMessage msg);

    void onPullBigGift(LiveChatMessage msg);

    void onPullBananaGift(LiveChatMessage msg);

    void onPullShenLongGift(LiveChatMessage msg);

    void onPullPayDanmu(LiveChatMessage msg);

    void onSendFail(String msg);

    void onReStartPlay();

    void onLiveEnd();

    void onRoomBanned();

    void onGetJoinRoom(String uid, String avatar);

    void onGetLeaveRoom(LiveChatMessage chatMsg);

    void onPullGlobalChatInfo(List msgs);

    void onShowDialog();
}
