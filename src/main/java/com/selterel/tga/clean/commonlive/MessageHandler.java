package com.selterel.tga.clean.commonlive;

import android.content.Context;
import android.view.View;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.event.BirthdayTipEvent;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.barrage.BarrageController;
import com.selterel.livecore.barrage.BarrageData;
import com.selterel.livecore.barrage.BarrageMessage;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.liveroom.LiveRoomCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the room's chat-line messages to what shows them in the room screen: gifts to the gift
 * views and the chat, entrances to the entrance notice, link-mic and PK messages to the room's own
 * handling, the rest to the chat; paid and world barrages fly over the room and cheer notices play as the
 * cheer animation, both through the room's barrage controller.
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

    /** A paid barrage ("appbs") heard in the room: "sender : line" flies over the room. */
    public void handlePollMessage(Context context, PollMsgBean msg, LiveRoomInfo roomInfo) {
        fly("FJFP_TYPE", msg);
    }

    private void fly(String type, PollMsgBean msg) {
        if (msg == null || barrageController == null) return;
        String sender = msg.getUser() == null ? "" : msg.getUser().getUsername();
        barrageController.add(new Barrage(type, sender + " : " + msg.getContent()));
    }

    /** A cheer notice of the whole site: the cheer animation (barrage message type 1) names sender, receiver and gift. */
    public void handleNotification(Context context, GiftInfo giftInfo) {
        if (giftInfo == null || barrageController == null) return;
        BarrageMessage message = new BarrageMessage();
        message.setType(1);
        message.setNickName(giftInfo.getSenderName() == null ? "" : giftInfo.getSenderName());
        message.setToNickName(giftInfo.getReceiverName() == null ? "" : giftInfo.getReceiverName());
        message.setGiftName(giftInfo.getName());
        message.setCount(giftInfo.getCount() > 0 ? giftInfo.getCount() : 1);
        barrageController.add(new Barrage("DRAGON_TYPE", message));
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
            case "bd-almost":
            case "bd-achieved":
                view.onBirthdayMission(msg.getBirthdayMissionEntity());
                // the room's tip bar (chat tab and full screen) tells the host's party is near or on
                BirthdayTipEvent tip = new BirthdayTipEvent();
                tip.setRoomId(msg.getRoomId());
                tip.setHostName(msg.getRoomName());
                tip.setType("bd-achieved".equals(type) ? "birthday_achieved" : "birthday_almost");
                EventBus.getDefault().post(tip);
                break;
            default:
                view.onPollMessage(msg);
                break;
        }
    }

    /** A message sent to every room: a world bullet ("shijiefeiping") flies over the room as the world barrage, the rest is a headline. */
    public void handleBroadcast(PollMsgBean msg, LiveRoomInfo roomInfo) {
        if (msg != null && "shijiefeiping".equals(msg.getItemType())) fly("SJFP_TYPE", msg);
        else if (msg != null && view != null) view.showHeadLine(msg);
    }

    /** The room changed: the handler queues nothing, so nothing of the old room is left to drop. */
    public void reset() {
    }

    public void release() {
        reset();
        barrageController = null;
    }

    /** One barrage handed to the room's controller. */
    private static class Barrage implements BarrageData {
        private final String type;
        private final Object content;
        private final Map<String, Object> extras = new HashMap<>();

        Barrage(String type, Object content) {
            this.type = type;
            this.content = content;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public Object getContent() {
            return content;
        }

        @Override
        public Map<String, Object> getExtras() {
            return extras;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
