/*
 * Watches chat messages for a broadcastEnd notice; while the inherited pause flag is set, it
 * blanks the room's stream address and dispatches room_end_live.
 */
package com.selviren.liveroom.chat.filter;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthLiveEndFilter extends PauseFilter {

    @Override
    public boolean onFilter(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            String type = obj.getString("type");
            if ("broadcastEnd".equals(type)) {
                //如果是在暂停中，结束流地址
                if (isPause) {
                    if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                        RoomModel.getInstance().getRoomInfoRecord().setStreamUri("");
                    }
                    Event.dispatchCustomEvent("room_end_live");
                }
            }
        } catch (JSONException e) {
        }
        // Returns false on every path, including malformed JSON or a missing type.
        return false;
    }
}
