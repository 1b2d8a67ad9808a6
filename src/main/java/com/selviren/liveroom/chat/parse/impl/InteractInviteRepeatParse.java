/*
 * Handles a repeated interactive invitation the same way as InteractInviteParser. It fills an
 * InteractInviteRecord with user, guard, VIP and medal data and passes it to
 * InteractInviteCallBack.onInteractInvite. It differs by passing true to the agent's
 * onGetNewInvite and by notifying the agent before reading hostInteractiveTitle.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.InteractInviteRecord;
import com.selviren.liveroom.record.MedalRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractInviteRepeatParse extends BaseChatParse<InteractInviteParser.InteractInviteCallBack> {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject msgJson = json.getJSONObject("msg");
            InteractInviteRecord record = new InteractInviteRecord();
            // A missing or unparsable userInfo leaves the user null, and the later user updates
            // are then skipped rather than failing.
            SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, msgJson.optJSONObject("userInfo"));
            record.userInfo = user;
            // This runs before the mandatory hostInteractiveTitle read. An invite lacking a title
            // therefore still reaches the agent in push mode, even though the exception then skips
            // the callback.
            if (msgJson.has("inviteId")){
                record.inviteId = msgJson.getInt("inviteId");
                int hostInteractiveId = msgJson.optInt("hostInteractiveId");
                if (RoomModel.getInstance().isPush()) {
                    YoyoExt.getInstance().getYoyoAgent().onGetNewInvite(record.inviteId,hostInteractiveId,true);
                }
            }
            record.hostInteractiveTitle = msgJson.getString("hostInteractiveTitle");
            if(msgJson.has("guard")) {
                JSONObject jsonObject = msgJson.getJSONObject("guard");
                if (jsonObject != null) {
                    if(jsonObject.has("isYearGuard")) {
                        if (record.userInfo != null)
                            record.userInfo.setIsYearGuard(jsonObject.getString("isYearGuard"));
                    }
                    if(jsonObject.has("type")) {
                        if (record.userInfo != null)
                            record.userInfo.setGuardType(jsonObject.getString("type"));
                    }
                }
            }
            if (msgJson.has("vipType")) {
                // As in the first-invite parser, vipType must be an integer here or the whole
                // message is dropped.
                record.vipType = msgJson.getInt("vipType");
                if (record.userInfo != null)
                    record.userInfo.setVipType(msgJson.getString("vipType"));
            }
            if(msgJson.has("medal")){
                if (record.userInfo != null) {
                    MedalRecord medal = parseUserMedal(msgJson.getJSONObject("medal"));
                    record.userInfo.setUserMedal(medal);
                }
            }


            // This is the same chat type as a first invite, so the callback cannot tell the two
            // apart from this field.
            record.chatType = "type_user_invite";
            if (mParseCallBack != null) {
                mParseCallBack.onInteractInvite(record);
            }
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
