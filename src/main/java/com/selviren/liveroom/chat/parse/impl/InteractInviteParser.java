/*
 * Parses an interactive invitation into an InteractInviteRecord, adds guard, VIP and medal data to
 * its user, and delivers it to InteractInviteCallBack.onInteractInvite. When RoomModel reports
 * push mode and the message carries inviteId, the app agent is also notified through
 * onGetNewInvite with a false flag. Any JSON or record-creation exception is printed and skips the
 * callback, yet the method still returns true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.InteractInviteRecord;
import com.selviren.liveroom.record.MedalRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractInviteParser extends BaseChatParse<InteractInviteParser.InteractInviteCallBack> {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject msgJson = json.getJSONObject("msg");
            InteractInviteRecord record = new InteractInviteRecord();
            // userInfo may be null; every later write to it is guarded, so the record can still be
            // delivered without a user.
            SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, msgJson.optJSONObject("userInfo"));
            record.userInfo = user;
            // hostInteractiveTitle is mandatory: if it is absent, getString throws before the
            // callback runs.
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
                // vipType is read twice, as an int for the record and as a string for the user. A
                // non-numeric value throws from getInt and drops the message.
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
            // The agent is notified only in push mode, and hostInteractiveId defaults to 0 when
            // absent. The false flag sets this apart from InteractInviteRepeatParse, which passes
            // true.
            if (msgJson.has("inviteId")){
                record.inviteId = msgJson.getInt("inviteId");
                int hostInteractiveId =msgJson.optInt("hostInteractiveId");
                if (RoomModel.getInstance().isPush()) {
                    YoyoExt.getInstance().getYoyoAgent().onGetNewInvite(record.inviteId,hostInteractiveId,false);
                }
            }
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

    /**
     * Shared by InteractInviteParser and InteractInviteRepeatParse; both hand it records of chat
     * type type_user_invite.
     */
    public interface InteractInviteCallBack extends BaseChatCallback {
        public void onInteractInvite(InteractInviteRecord record);
    }
}
