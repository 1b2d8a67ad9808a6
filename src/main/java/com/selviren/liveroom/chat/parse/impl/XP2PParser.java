/*
 * Reads msg.type and dispatches "stream_xp2p" with true only when it equals 1, and false
 * otherwise. Messages without type dispatch nothing, and parse always returns false.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class XP2PParser extends BaseChatParse{

    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");

            if (msg.has("type")) {
                Event.dispatchCustomEvent("stream_xp2p", msg.getInt("type") == 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
