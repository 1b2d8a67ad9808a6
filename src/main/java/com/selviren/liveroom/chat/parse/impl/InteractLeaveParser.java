/*
 * Reacts to an interactive leave message by dispatching a custom Event instead of using a parse
 * callback. The role field picks the path. "Host" maps the whole msg object with Gson to an
 * InteractLeaveRecord. "User" builds an InteractUserLeaveRecord only when RoomModel reports push
 * mode. Any other or missing role does nothing, and JSON errors are printed while parse still
 * returns true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.InteractLeaveRecord;
import com.selviren.liveroom.record.InteractUserLeaveRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractLeaveParser extends BaseChatParse {

    @Override
    public boolean parse(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            obj = obj.getJSONObject("msg");
            if(obj.has("role")){
                String role = obj.getString("role");
                if("Host".equals(role)){
                    //主播关闭了连麦
                    Gson gson = new Gson();
                    // Gson fills InteractLeaveRecord from the msg object's fields by name, and the
                    // record goes out on action_linked_leave_interactive.
                    InteractLeaveRecord interactLeaveRecord = gson.fromJson(obj.toString(),InteractLeaveRecord.class);
                    if(interactLeaveRecord != null) {
                        Event.dispatchCustomEvent("action_linked_leave_interactive", interactLeaveRecord);
                    }
                }else if("User".equals(role)){
                    //用户主动离开连麦
                    if(RoomModel.getInstance().isPush()) {
                        InteractUserLeaveRecord interactUserLeaveRecord = new InteractUserLeaveRecord();
                        // Defaults apply when keys are missing: inviteId is 0 when invitation or
                        // its inviteId is absent, and the nickname is null when user or nickname
                        // is absent.
                        int inviteId = 0;
                        String nickName = null;
                        if (obj.has("invitation")) {
                            JSONObject invitation = obj.getJSONObject("invitation");
                            if (invitation.has("inviteId")) {
                                inviteId = invitation.getInt("inviteId");
                            }
                        }
                        if (obj.has("user")) {
                            JSONObject user = obj.getJSONObject("user");
                            if (user.has("nickname")) {
                                nickName = user.getString("nickname");
                            }
                        }
                        interactUserLeaveRecord.setInviteId(inviteId);
                        interactUserLeaveRecord.setUserName(nickName);
                        // Listeners of action_user_leave receive the record even when both values
                        // fell back to their defaults.
                        Event.dispatchCustomEvent("action_user_leave", interactUserLeaveRecord);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
