/*
 * Parses a block toggle message into a ToggleRecord that holds the enable flag, the operator and
 * the target user, then passes it to the callback.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.ToggleRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleBlockParser extends BaseChatParse<ToggleBlockParser.ToggleBloakChatCallBack> {
    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");
            ToggleRecord record = new ToggleRecord();
            // enable is mandatory, so a missing value throws and the record is never delivered.
            // Absent operator or touser objects reach parseUserRecord as null through
            // optJSONObject.
            record.isEnable = msg.getBoolean("enable");
            record.operator = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("operator"));
            record.touser = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("touser"));
            record.chatType = "type_chat_toggle_block";

            if (mParseCallBack != null) {
                mParseCallBack.onToggleBlock(record);
            }

        } catch (JSONException | InstantiationException | IllegalAccessException e) {

        }
        // Every exception is swallowed silently, and true is returned whether or not the record
        // was delivered.
        return true;
    }

    public interface ToggleBloakChatCallBack extends BaseChatCallback {
        void onToggleBlock(ToggleRecord record);

    }
}
