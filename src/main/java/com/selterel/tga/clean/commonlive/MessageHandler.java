package com.selterel.tga.clean.commonlive;

import android.content.Context;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.barrage.BarrageController;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.liveroom.LiveRoomCallback;

/**
 * Hands the room's chat-line messages to what shows them in the room screen: gifts to the gift
 * views and the chat, entrances to the entrance notice, link-mic and PK messages to the room's own
 * handling, the rest to the chat; paid barrages and cheer notices go to the player's gift display.
 */
public class MessageHandler {

    private final LiveRoomCallback view;
    private BarrageController barrageController;

    public MessageHandler(LiveRoomCallback view) {
        this.view = view;
    }

    public void setBarrageController(BarrageController barrageController) {
        this.barrageController = barrageController;
    }

    /** A paid barrage ("appbs") heard in the room. */
    public void handlePollMessage(Context context, PollMsgBean msg, LiveRoomInfo roomInfo) {
        handleNotification(context, new GiftInfo(msg));
    }

    /** A cheer notice of the whole site. */
    public void handleNotification(Context context, GiftInfo giftInfo) {
        if (view != null && view.getLiveRoomView() != null) view.getLiveRoomView().showGift(giftInfo);
    }

    /** A message of the room's chat line. */
    public void handlePollMessageWithRoom(PollMsgBean msg, LiveRoomInfo roomInfo) {
        if (msg == null || view == null) return;
        String type = msg.getType() == null ? "" : msg.getType();
        switch (type) {
            case "gift":
            case "usergift":
            case "broadcastgift":
                view.showGiftMessage(msg, msg.getNumber() > 0 ? msg.getNumber() : 1);
                view.onPollMessage(msg);
                break;
            case "commonjoin":
            case "noblejoin":
            case "guardjoin":
            case "vipjoin":
            case "vehiclejoin":
                view.showAdmissionNotice(msg.getUser());
                break;
            case "interactiveinvite":
            case "interactiveinviterepeat":
            case "interactiveinvitereject":
            case "facetime_invitation":
            case "interactivechange":
            case "facetime_leave":
                view.onPollMsgIgnored(msg);
                break;
            default:
                view.onPollMessage(msg);
                break;
        }
    }

    /** A message sent to every room (a headline). */
    public void handleBroadcast(PollMsgBean msg, LiveRoomInfo roomInfo) {
        if (msg != null && view != null) view.showHeadLine(msg);
    }

    /** The room changed: the handler queues nothing, so nothing of the old room is left to drop. */
    public void reset() {
    }

    public void release() {
        reset();
        barrageController = null;
    }
}
