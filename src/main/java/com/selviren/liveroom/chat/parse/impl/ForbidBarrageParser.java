package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "shieldbarrage": the host turned the room's barrage ban on or off. The state is kept in
 * RoomModel and "update_forbid_barrage_status" tells the send panel.
 */
public class ForbidBarrageParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            JSONObject msg = obj.optJSONObject("msg");
            JSONObject src = msg != null ? msg : obj;
            boolean forbid;
            Object value = src.opt("forbidbarrage");
            if (value == null) {
                value = src.opt("status");
            }
            if (value instanceof Boolean) {
                forbid = (Boolean) value;
            } else if (value instanceof Number) {
                forbid = ((Number) value).intValue() != 0;
            } else {
                forbid = "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
            }
            RoomModel.getInstance().setForbidBarrage(forbid);
            Event.dispatchCustomEvent("update_forbid_barrage_status", forbid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
