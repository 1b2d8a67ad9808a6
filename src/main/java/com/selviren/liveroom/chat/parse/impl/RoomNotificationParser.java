package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.record.RoomNotificationRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "yoyonotification": a notice about a room, shown as a dragon banner that jumps to that room
 * ("get_all_room_notification").
 */
public class RoomNotificationParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            RoomNotificationRecord record = new Gson().fromJson(msg.toString(), RoomNotificationRecord.class);
            if (record != null) {
                Event.dispatchCustomEvent("get_all_room_notification", record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
