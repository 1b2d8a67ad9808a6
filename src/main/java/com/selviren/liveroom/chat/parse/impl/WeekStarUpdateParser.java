package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.WeekStarUpdateRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "wssrrank": an update of the room's week-star ranking (DataType 1 a full list, 2 a change),
 * applied by the show presenter ("action_room_week_star_update").
 */
public class WeekStarUpdateParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            WeekStarUpdateRecord record = new Gson().fromJson(msg.toString(), WeekStarUpdateRecord.class);
            if (record != null) {
                Event.dispatchCustomEvent("action_room_week_star_update", record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
