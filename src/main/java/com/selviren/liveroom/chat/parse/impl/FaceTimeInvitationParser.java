/*
 * Reads an invitation message from the main channel and broadcasts it as the
 * "action_linked_accept_interactive" event. parse fills a FaceTimeInvitationRecord with the
 * optional invitation details, the optional role and the sender, and dispatches only when an
 * invitation object was present. No callback is involved, and the method returns true whatever
 * happens.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.FaceTimeInvitationRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 命令：主信道-主播或运营点击邀请(即点击"连"字按钮)时下发的消息
 */

public class FaceTimeInvitationParser extends BaseChatParse {

    @Override
    public boolean parse(String data) {
        try {
            JSONObject oriData = new JSONObject(data);
            JSONObject messageRecord = oriData.getJSONObject("msg");



            FaceTimeInvitationRecord record = new FaceTimeInvitationRecord();
            JSONObject invitation = messageRecord.optJSONObject("invitation");//主播或运营点击邀请时下发的消息
            if (invitation != null) {
                record.invitation = new FaceTimeInvitationRecord.Invitation();
                // Each of the five invitation keys is read with getString, so one missing key
                // throws JSONException, which is swallowed without a trace and no event is sent.
                record.invitation.inviteId = invitation.getString("inviteId");
                record.invitation.itemId = invitation.getString("itemId");
                record.invitation.itemName = invitation.getString("itemName");
                record.invitation.title = invitation.getString("title");
                record.invitation.userId = invitation.getString("userId");
            }

            if (messageRecord.has("role")) {
                record.role = messageRecord.getString("role");//连麦角色 主播或运营
            }

            record.user = (SimpleUserChatRecord) super.parseUserRecord(SimpleUserChatRecord.class, messageRecord.optJSONObject("user"));
            // A message without an invitation object is parsed but otherwise dropped.
            if (record.invitation != null) {
                Event.dispatchCustomEvent("action_linked_accept_interactive", record);
            }
        } catch (JSONException e) {
            //true to ignore parse
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }
}
