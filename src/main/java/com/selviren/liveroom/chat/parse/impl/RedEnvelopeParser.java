package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.record.RedpacketRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "redEnvelope": a red packet was sent in the room; its "msg" becomes a RedpacketRecord for the
 * gift layer ("room_get_red_packet").
 */
public class RedEnvelopeParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            RedpacketRecord record = new Gson().fromJson(msg.toString(), RedpacketRecord.class);
            if (record != null) {
                Event.dispatchCustomEvent("room_get_red_packet", record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
