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
 * handling, the rest to the chat; paid barrages and cheer notices fly over the room as barrages.
 */
public class MessageHandler {

    private final LiveRoomCallback view;
    private BarrageController barrageController;
    private DragonBarrageProxy barrageProxy;

    public MessageHandler(LiveRoomCallback view) {
        this.view = view;
    }

    public void setBarrageController(BarrageController barrageController) {
        this.barrageController = barrageController;
    }

    /** A paid barrage ("appbs") heard in the room. */
    public void handlePollMessage(Context context, PollMsgBean msg, LiveRoomInfo roomInfo) {
        DragonBarrageProxy proxy = proxy(context);
        if (proxy != null) proxy.showGiftBarrage(new GiftInfo(msg));
    }

    /** A cheer notice of the whole site. */
    public void handleNotification(Context context, GiftInfo giftInfo) {
        DragonBarrageProxy proxy = proxy(context);
        if (proxy != null) proxy.showGiftBarrage(giftInfo);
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

    /** The room changed: barrages still pending for the old room are dropped. */
    public void reset() {
        if (barrageProxy != null) {
            barrageProxy.onDestroy();
            barrageProxy = null;
        }
    }

    public void release() {
        reset();
        barrageController = null;
    }

    private DragonBarrageProxy proxy(Context context) {
        if (barrageProxy == null && barrageController != null && context != null) {
            barrageProxy = new DragonBarrageProxy(context, barrageController);
        }
        return barrageProxy;
    }
}
