/*
 * Parses a manager toggle message, updates the room's manager list in RoomModel for the target
 * user, then notifies the callback with the ToggleRecord. The JSON layout matches the block toggle
 * message.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.ToggleRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomSuperManagerRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleManagerParser extends BaseChatParse<ToggleManagerParser.ToggleManagerChatCallBack> {
    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");
            ToggleRecord record = new ToggleRecord();
            record.isEnable = msg.getBoolean("enable");
            record.operator = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("operator"));
            record.touser = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("touser"));
            record.chatType = "type_chat_toggle_manager";

            // The RoomModel update is skipped when touser is missing, but the callback still fires
            // with the record.
            if(record.touser != null) {
                RoomSuperManagerRecord superManagerRecord = new RoomSuperManagerRecord();
                superManagerRecord.setUid(record.touser.getUserId());
                // An enable value of true adds the target uid to RoomModel's managers and false
                // removes it. This runs before the callback, so listeners see the updated list.
                if (record.isEnable) {
                    RoomModel.getInstance().addManager(record.touser.getUserId());
                } else {
                    RoomModel.getInstance().removeManager(record.touser.getUserId());
                }
            }

            if(mParseCallBack != null ) {
                mParseCallBack.onToggleManager(record);
            }




        } catch(JSONException | InstantiationException | IllegalAccessException e) {

        }
        // Unlike the block parser, this always returns false, even on success. Exceptions are
        // swallowed silently.
        return false;
    }

    public interface ToggleManagerChatCallBack extends BaseChatCallback {
        void onToggleManager(ToggleRecord record);

    }
}
