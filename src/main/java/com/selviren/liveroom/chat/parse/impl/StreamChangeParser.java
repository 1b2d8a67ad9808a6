package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomInfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "roomchangestream": the room's stream changed. A new stream address, when sent, replaces the one
 * in the room info, and the player is told to switch ("video_stream_switch").
 */
public class StreamChangeParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            JSONObject msg = obj.optJSONObject("msg");
            String uri = msg != null ? msg.optString("streamUri", msg.optString("stream")) : "";
            RoomInfoRecord info = RoomModel.getInstance().getRoomInfoRecord();
            if (info != null && !TextUtils.isEmpty(uri)) {
                info.setStreamUri(uri);
            }
            Event.dispatchCustomEvent("video_stream_switch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
