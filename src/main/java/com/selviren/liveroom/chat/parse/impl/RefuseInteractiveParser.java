/*
 * Turns an interactive-refusal message into a RefuseInteractiveRecord and broadcasts it through
 * Event.dispatchCustomEvent under "action_linked_refused_interactive" instead of a callback.
 * "inviteId" and "hostInteractiveTitle" are required, while "userInfo" is optional, and parse
 * returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.RefuseInteractiveRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 主播拒绝互动
 */

public class RefuseInteractiveParser extends BaseChatParse<BaseChatCallback> {

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");
            // optJSONObject gives null when "userInfo" is missing, so the user is looked up
            // without throwing.
            SimpleUserChatRecord record = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("userInfo"));
            RefuseInteractiveRecord refuseRecord = new RefuseInteractiveRecord();
            // getInt and getString throw when the key is missing or mistyped, so the event is
            // dispatched only when both keys are present; otherwise the exception is printed.
            refuseRecord.inviteId = msg.getInt("inviteId");
            refuseRecord.hostInteractiveTitle = msg.getString("hostInteractiveTitle");
            refuseRecord.userInfo = record;
            Event.dispatchCustomEvent("action_linked_refused_interactive", refuseRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }
}
