/*
 * Parses a horn broadcast into a HornRecord and passes it to HornCallBack.onHorn. Unlike the
 * headline and invite parsers, it reports failure: a JSON or record-creation exception is logged
 * and parse returns false.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.HornRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小喇叭消息解析器
 */
public class HornChatParser extends BaseChatParse<HornChatParser.HornCallBack> {

    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject msgJson = json.getJSONObject("msg");
            // Without a parsable user the message is ignored, yet parse still returns true.
            HornRecord.HornUser user = parseUserRecord(HornRecord.HornUser.class, msgJson.optJSONObject("user"));
            if (user != null) {
                HornRecord record = new HornRecord();
                record.user = user;
                // itemType, content and roomId use getString, so a missing one throws and the
                // method returns false. The other fields fall back to empty strings or 0.
                record.itemType = msgJson.getString("itemType");
                record.content = msgJson.getString("content");
                record.color = msgJson.optString("color");
                record.number = msgJson.optInt("number");
                record.style = msgJson.optInt("style");
                record.time = msgJson.optString("time");
                record.roomId = msgJson.getString("roomId");
                record.roomDomain = msgJson.optString("roomDomain");
                record.roomGameId = msgJson.optString("roomGameId");
                record.hostName = msgJson.optString("hostName");
                if (mParseCallBack != null) {
                    mParseCallBack.onHorn(record);
                }
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            Log.w("HornChatParser", "Failed to parse horn message", e);
            return false;
        }
        return true;
    }


    /**
     * Receiver type for this parser's callback; it gets each horn record that had a user and all
     * mandatory fields.
     */
    public interface HornCallBack extends BaseChatCallback {
        public void onHorn(HornRecord record);
    }
}
