/*
 * Converts a friend invitation message into a BeInvitedFriendEntity and passes it to the
 * FriendInviteCallback. parse copies the optional time from "msg" and the avatar, grade, sex,
 * status, uid and username from its "user" object, setting only keys that exist so absent ones
 * keep the entity's defaults. Unlike the other parsers here, it returns false on every path,
 * including after the callback has run.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友邀请消息解析
 */

public class FriendInviteParser extends BaseChatParse<FriendInviteParser.FriendInviteCallback> {
    @Override
    public boolean parse(String data) {
        try {
            JSONObject oriData = new JSONObject(data);
            JSONObject messageRecord = oriData.getJSONObject("msg");
            if (messageRecord != null&&!TextUtils.isEmpty(messageRecord.toString())) {
                BeInvitedFriendEntity beInvitedFriendEntity = new BeInvitedFriendEntity();
                if (messageRecord.has("time")) {
                    // optLong yields 0 when "time" is present but can't be read as a number.
                    beInvitedFriendEntity.setTime(messageRecord.optLong("time"));
                }
                JSONObject userTemp = messageRecord.optJSONObject("user");
                // A message without a "user" object is rejected before any callback, returning
                // false.
                if (userTemp == null) {
                    return false;
                }
                if(userTemp.has("avatar")){
                    beInvitedFriendEntity.setAvatar(userTemp.optString("avatar"));
                }
                if(userTemp.has("newGrade")){
                    beInvitedFriendEntity.setNewGrade(userTemp.optInt("newGrade"));
                }
                if(userTemp.has("sex")){
                    beInvitedFriendEntity.setSex(userTemp.optInt("sex"));
                }
                if(userTemp.has("status")){
                    beInvitedFriendEntity.setStatus(userTemp.optInt("status"));
                }
                if(userTemp.has("uid")){
                    beInvitedFriendEntity.setUid(userTemp.optLong("uid"));
                }
                if(userTemp.has("username")){
                    beInvitedFriendEntity.setUsername(userTemp.optString("username"));
                }
                // Without a registered callback the entity is built and then discarded.
                if(mParseCallBack!=null){
                    mParseCallBack.onMessageCallBack(beInvitedFriendEntity);
                }


            }

        } catch (JSONException e) {
            // Only JSONException is caught; it is printed and the method falls through to return
            // false.
            e.printStackTrace();
        }
        return false;
    }

    public interface FriendInviteCallback extends BaseChatCallback {
        void onMessageCallBack(BeInvitedFriendEntity beInvitedFriendEntity);
    }
}
