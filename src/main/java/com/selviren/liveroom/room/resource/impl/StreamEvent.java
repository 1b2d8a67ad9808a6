/*
 * Reacts to stream and chat connection events for the room. A media disconnection pauses the video
 * through a custom event and pauses ChatManage. A chat connection registers handlers for many
 * message types on the ChatManage singleton. A room announcement is saved into the recent-contacts
 * list. The ChatConnectCallback methods are empty, so registration is driven only by the
 * "action_chat_connection" event.
 */
package com.selviren.liveroom.room.resource.impl;

import android.app.Activity;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.builder.ChatMainBean;
import com.selviren.liveroom.chat.parse.impl.AnnouncementParse;
import com.selviren.liveroom.chat.parse.impl.RoomStateChangeParser;
import com.selviren.liveroom.chat.parse.task.AchievedParser;
import com.selviren.liveroom.chat.parse.task.OpenBoxParser;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.module.live.common.privatechat.PrivateChatCallBackImpl;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.module.live.common.privatechat.record.RecentAnnouncement;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;

import java.util.Collection;

public class StreamEvent extends EventData implements ChatConnectCallback {

    public StreamEvent(Room room) {
        super(room);
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        events.add("action_room_media_disconnection");
        events.add("action_chat_connection");
        events.add("action_chat_announcement");
    }
    @Override
    public boolean onEvent(String eventName, Object data) {
        // Names with no case are ignored and still return true.
        switch (eventName) {
            case "action_room_media_disconnection": // 视频断开
                disConnection();
                break;
            case "action_chat_connection":
                addMessageListener();
                break;
            case "action_chat_announcement": // 公告
                /**
                 * 房间内公告需要保存到最近联系人公告中。
                 */
                RecentAnnouncement announcement = (RecentAnnouncement) data;
                // data must be a RecentAnnouncement. A null value throws NullPointerException at
                // setChat, and another type throws ClassCastException. The result of setChat is
                // what gets stored.
                Recent.addOneChat(announcement.setChat());
                break;
        }
        return true;
    }

    /**
     * 媒体连接断开时，暂停视频播放和聊天
     */
    private void disConnection() {
        // The video pause goes out as a custom event for its listeners, and chat is then paused
        // directly.
        Event.dispatchCustomEvent("action_video_pouse");
        ChatManage.getInstance().onPause();
    }

    /**
     * 关于房间的聊天消息 注册
     */
    private void addMessageListener() {
        // One ChatMainBean and one private chat callback are built for each connection event. Each
        // is shared across every message type it is registered for below.
        ChatMainBean chatMainBean = new ChatMainBean(getContext());
        PrivateChatCallBackImpl privateChatCallBack = new PrivateChatCallBackImpl();

        // The same private chat callback serves type_selterel_private_chat, type_chat_private and
        // type_chat_follow.
        ChatManage.getInstance().addMessageListener("type_selterel_private_chat", privateChatCallBack);
        // Most room message types below share chatMainBean. Achievements, open boxes, room changes
        // and announcements get their own callbacks.
        ChatManage.getInstance().addMessageListener("type_selterel_chat", chatMainBean);
        /* 成就 */
        ChatManage.getInstance().addMessageListener("mh-achieved", new AchievedParser.AchieveChatCallback());
        /* 宝箱 */
        ChatManage.getInstance().addMessageListener("mh-openbox", new OpenBoxParser.BoxParserChatCallback());
        /* 私聊 */
        ChatManage.getInstance().addMessageListener("type_chat_private", privateChatCallBack);
        // Follow messages go to the same private chat callback as private messages.
        ChatManage.getInstance().addMessageListener("type_chat_follow", privateChatCallBack);
        /* 等级通知 */
        ChatManage.getInstance().addMessageListener("type_user_grade_notice", chatMainBean);
        // Grade notices and grade balance notices share chatMainBean.
        ChatManage.getInstance().addMessageListener("type_user_grade_balance_notice", chatMainBean);
        /* 公聊 */
        ChatManage.getInstance().addMessageListener("type_chat_public", chatMainBean);
        /* 周星消息*/
        ChatManage.getInstance().addMessageListener("type_weekstar_get", chatMainBean);
        /* 红包消息 */
        ChatManage.getInstance().addMessageListener("type_rece_envelope", chatMainBean);
        // Public messages addressed to a user also go to chatMainBean.
        ChatManage.getInstance().addMessageListener("type_chat_public_to", chatMainBean);
        /*礼物 */
        ChatManage.getInstance().addMessageListener("type_chat_gift", chatMainBean);
        /*设置管理员 */
        ChatManage.getInstance().addMessageListener("type_chat_toggle_manager", chatMainBean);
        /*禁言 */
        ChatManage.getInstance().addMessageListener("type_chat_toggle_block", chatMainBean);
        /*踢出房间 */
        ChatManage.getInstance().addMessageListener("type_chat_kick", chatMainBean);
        /*新守护 */
        ChatManage.getInstance().addMessageListener("type_room_new_guard", chatMainBean);
        /*抢沙发途*/
        ChatManage.getInstance().addMessageListener("type_room_rob_sofa", chatMainBean);
        // Pay-back notices are handled by chatMainBean like the other room messages.
        ChatManage.getInstance().addMessageListener("type_user_notice_pay_back", chatMainBean);
        /* 房间切换 */
        ChatManage.getInstance().addMessageListener("type_room_changed",
                new RoomStateChangeParser.DefaultRoomStateChanged((Activity) getContext()));
        /*进场 */
        ChatManage.getInstance().addMessageListener("type_chat_enter_room", chatMainBean);
        /**进坐骑*/
        ChatManage.getInstance().addMessageListener("car_user_enter", chatMainBean);
        /** 点歌 */
        ChatManage.getInstance().addMessageListener("yoyo_choose_song", chatMainBean);
        /** 公告 */
        ChatManage.getInstance().addMessageListener("TYPE_CHAT_ANNOUNCEMENT", new AnnouncementParse.AnnouncementCallBack());
        /** 连麦 */
        ChatManage.getInstance().addMessageListener("type_accept_interactive", chatMainBean);
        /** 邀请连麦 */
        ChatManage.getInstance().addMessageListener("type_user_invite", chatMainBean);
        /**分享通知*/
        ChatManage.getInstance().addMessageListener("sharemessage", chatMainBean);
        /** Pk开始 */
        ChatManage.getInstance().addMessageListener("type_pk_start", chatMainBean);
        /** Pk中断 */
        ChatManage.getInstance().addMessageListener("pkdiscontinue", chatMainBean);
    }

    /**
     * The connection result is ignored here. Listeners are registered when
     * "action_chat_connection" arrives instead.
     */
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError() {
    }
}
