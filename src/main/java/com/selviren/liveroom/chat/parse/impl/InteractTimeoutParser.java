/*
 * Reads the "invitation" object under "msg", copies whichever of its five fields are present into
 * an InviteRecord, and broadcasts it as the "action_linked_timeout" custom event rather than
 * calling a callback. Fields missing from the JSON keep the record's defaults. A message without
 * "invitation" dispatches nothing.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.record.InviteRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractTimeoutParser extends BaseChatParse {
    @Override
    public boolean parse(String jsonMsg) {
        try {
            // getJSONObject throws if "msg" is missing or not an object; the catch only prints the
            // error, and parse still returns true.
            JSONObject object = new JSONObject(jsonMsg).getJSONObject("msg");
            if (object.has("invitation")) {
                JSONObject invitation = object.getJSONObject("invitation");
                InviteRecord record = new InviteRecord();
                if (invitation.has("inviteId")) {
                    record.setInviteId(invitation.getInt("inviteId"));
                }
                if (invitation.has("itemId")) {
                    record.setItemId(invitation.getInt("itemId"));
                }
                if (invitation.has("itemName")) {
                    record.setItemName(invitation.getString("itemName"));
                }
                if (invitation.has("title")) {
                    record.setTitle(invitation.getString("title"));
                }
                if (invitation.has("userId")) {
                    record.setUserId(invitation.getInt("userId"));
                }
                // Dispatched whenever "invitation" exists, even if none of the five fields were
                // present.
                Event.dispatchCustomEvent("action_linked_timeout", record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
