/*
 * Maps a rejected friend-invite message to a BeInvitedFriendEntity and passes it to the registered
 * callback. "time" is read from "msg", and the profile fields come from the nested "user" object.
 * Each field is copied only when its key is present, so missing ones keep the entity's defaults.
 * parse returns false on every path, including after a successful callback.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectFriendInviteParser extends BaseChatParse<RejectFriendInviteParser.RejectFriendInviteCallback> {


    public interface RejectFriendInviteCallback extends BaseChatCallback {
        void onMessageCallBack(BeInvitedFriendEntity beInvitedFriendEntity);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");

            if (msg != null && !TextUtils.isEmpty(msg.toString())) {
                BeInvitedFriendEntity beInvitedFriendEntity = new BeInvitedFriendEntity();
                // The has() guards keep absent keys from overwriting defaults, since optLong and
                // optInt would otherwise write 0 and optString would write an empty string.
                if (msg.has("time")) {
                    beInvitedFriendEntity.setTime(msg.optLong("time"));
                }
                JSONObject user = msg.optJSONObject("user");
                // A message without a "user" object stops here with false, before any callback.
                if (user == null) return false;
                if (user.has("avatar")) {
                    beInvitedFriendEntity.setAvatar(user.optString("avatar"));
                }
                if (user.has("newGrade")) {
                    beInvitedFriendEntity.setNewGrade(user.optInt("newGrade"));
                }
                if (user.has("sex")) {
                    beInvitedFriendEntity.setSex(user.optInt("sex"));
                }
                if (user.has("status")) {
                    beInvitedFriendEntity.setStatus(user.optInt("status"));
                }
                if (user.has("uid")) {
                    beInvitedFriendEntity.setUid(user.optLong("uid"));
                }
                if (user.has("username")) {
                    beInvitedFriendEntity.setUsername(user.optString("username"));
                }
                // The entity is only delivered when a callback is registered; the return value
                // stays false either way.
                if (mParseCallBack != null) {
                    mParseCallBack.onMessageCallBack(beInvitedFriendEntity);


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


}
