/*
 * Handles the two ways of entering a room. When room info arrives, it stores the info, starts the
 * message connection, asks for a chat connection, joins, and then forwards the info as the
 * link-mic permission event. On enter success, it starts video and either resumes or opens the
 * chat connection before joining.
 */
package com.selviren.liveroom.room.resource.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;

import java.util.Collection;

public class JoinRoomEvent extends EventData {
    public JoinRoomEvent(Room viewModel) {
        super(viewModel);
    }

    @Override
    public boolean onEvent(String type, Object value) {
        switch (type) {
            case "plu_get_room_info_ok":
                //获取roominfo成功
                getRoom().onJoinRoomInfo((RoomInfoRecord) value);
                getRoom().onConnectMsg();
                Event.dispatchCustomEvent("action_chat_connection");
                getRoom().joinroom();
                Event.dispatchCustomEvent("action_linked_achi_interactive_premission", value);
                break;

            case "action_room_enter_success":
                //进入房间
                connection();
                getRoom().joinroom();
                break;
        }
        // Returns true for every event type, whether handled or not.
        return true;
    }

    @Override
    protected void bindEvent(Collection<String> event) {
        event.add("plu_get_room_info_ok");
        event.add("action_room_enter_success");
    }

    private void connection() {
        //监听服务器链接
        Event.dispatchCustomEvent("action_video_start");
        // A live chat connection is only resumed; otherwise the room reconnects messaging and
        // requests a new chat connection.
        if (ChatManage.getInstance().isConnected()) {
            ChatManage.getInstance().onResume();
        } else {
            getRoom().onConnectMsg();
            Event.dispatchCustomEvent("action_chat_connection");
        }
    }

}
