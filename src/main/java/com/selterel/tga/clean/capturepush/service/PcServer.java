package com.selterel.tga.clean.capturepush.service;

import android.content.Context;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livecore.ws.msg.ChatCallback;
import com.selterel.livecore.ws.msg.WsMsgService;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.tga.clean.commonlive.chatlist.ChatItem;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.LogUtil2;

/**
 * The capture service's presenter: while the host captures, the room's chat line (connected when the
 * live's config arrives, or by start() on the path without a live) hands each message to the service:
 * chat lines and gifts (the combo line) to the floating message windows, interaction and face-to-face messages as notices (the push screen answers
 * them), the rest as they came.
 */
public class PcServer extends MvpPresenter<CommentPresenter> {

    private final Context context;
    private WsMsgService chat;
    private int chatRoomId;

    public PcServer(Context context, CommentPresenter view) {
        this.context = context;
        attachView(view);
    }

    /** The live is pushed to the host's room: its chat line opens. */
    public void setLiveConfig(StartLiveEntity config) {
        if (config != null) {
            start();
        }
    }

    /** Opens the room's chat line (once per room). */
    public void start() {
        final int roomId = CapturePushState.getInstance().getRoomId();
        if (roomId <= 0 || roomId == chatRoomId) {
            return;
        }
        stop();
        chatRoomId = roomId;
        chat = new WsMsgService(context);
        chat.setCallback(new ChatCallback() {
            @Override
            public void onMessage(ChatEvent event) {
                PollMsgBean msg = LiveRoomPresenter.toPollMsg(event);
                if (msg == null || view == null) {
                    return;
                }
                String type = msg.getType() == null ? "" : msg.getType();
                if ("chat".equals(type)) {
                    view.addChatItem(new ChatItem(msg));
                } else if ("gift".equals(type)) {
                    view.addDoubleGift(msg);
                } else if (type.startsWith("interactive") || type.startsWith("facetime_")) {
                    view.addNoticeMessage(msg);
                } else {
                    view.showPollMessage(msg);
                }
            }
        });
        chat.connect(context, LiveRoomPresenter.chatRequest(roomId, DataCacheManager.getInstance().getUserCache()));
    }

    public void stop() {
        if (chat != null) {
            chat.onDestroy();
            chat = null;
        }
        chatRoomId = 0;
    }

    /** A link stream joined (true) or the push address changed (resetStream). */
    public void setStreamConnected(boolean connected) {
        LogUtil2.debug(">>>link stream connected:" + connected);
    }

    public void resetStream() {
        setStreamConnected(false);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
