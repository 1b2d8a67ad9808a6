package com.selterel.tga.clean.SuiPaiPushStream;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.tga.clean.base.mvp.MvpView;

import java.util.List;

/**
 * The host's push screen as its presenter sees it: the room chat's messages by kind, the chat list's
 * state, the stream's readiness, and the presenter's loads.
 */
public interface PushStreamView extends MvpView {

    void onChatMessageAdded(LiveChatMessage message);

    void onGiftMessageAdded(LiveChatMessage message);

    void onLikeMessageAdded(LiveChatMessage message);

    void onJoinMessageAdded(LiveChatMessage message);

    void onSystemMessageAdded(LiveChatMessage message);

    void onPaidMessageAdded(LiveChatMessage message);

    void onListLoaded(List list);

    void onListEmpty();

    void onConnectionReset();

    void onStatusText(String subGroup, String type);

    void onStreamReady();

    void showPluDialog();

    void onDataLoaded(Object data);

    void onDataFailed(Object error);

    void onMessageText(String msg);
}
