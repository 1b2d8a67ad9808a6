/*
 * Turns a private chat message into a PrivateChatRecord through its Builder. The sender comes from
 * "user", with vip, guard, year-guard and medal data taken from the outer "msg"; the optional
 * recipient comes from "to"; the text is the HTML-stripped "content". The built record gets an
 * optional "via" and the chatType "type_chat_private", then is passed to PrivateChatCallBack.
 * Errors are swallowed and true is returned.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.Html;

import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SelterelPrivateChatParser
 */
public class SelterelPrivateChatParser extends BaseChatParse<PrivateChatParse.PrivateChatCallBack> {

    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msg = new JSONObject(jsonMsg).getJSONObject("msg");
            // The builder gathers the sender, recipient and text before build produces the record.
            PrivateChatRecord.Builder builder = new PrivateChatRecord.Builder();
            {
                //发消息用户
                JSONObject from = msg.optJSONObject("user");
                if (from != null) {
                    SimpleUserChatRecord user = super.parseUserRecord(SimpleUserChatRecord.class, from);
                    if (msg.has("vipType")) {
                        user.setVipType(msg.getString("vipType"));
                    }
                    if (msg.has("guardType")) {
                        user.setGuardType(msg.getString("guardType"));
                    }
                    // Set unconditionally; a missing key yields "".
                    user.setIsYearGuard(msg.optString("isYearGuard"));
                    JSONObject medal = msg.optJSONObject("medal");
                    if (medal != null) {
                        user.setUserMedal(parseUserMedal(medal));
                    }
                    builder.setFrom(user);
                }
            }
            {
                //收消息用户
                JSONObject to = msg.optJSONObject("to");
                if (to != null) {
                    SimpleUserChatRecord toUser = super.parseUserRecord(SimpleUserChatRecord.class, to);
                    builder.setTo(toUser);
                }
            }
            // "content" is required, so a missing key throws and nothing is delivered.
            // Html.fromHtml strips markup, e.g. "<i>hey</i>" becomes "hey".
            String content = Html.fromHtml(msg.getString("content")).toString();

            builder.setMsg(content, false);
            PrivateChatRecord privateChatRecord = builder.build();

            // build may return null. The result is checked here and again before the callback, so
            // a null record sets no via and goes to no one.
            if (msg.has("via") && privateChatRecord != null) {
                privateChatRecord.setVia(msg.getString("via"));
            }

            if (mParseCallBack != null && privateChatRecord != null) {
                // chatType is set only when a callback will receive the record.
                privateChatRecord.chatType = "type_chat_private";
                mParseCallBack.onMessage(privateChatRecord);
            }
        } catch (InstantiationException | IllegalAccessException | JSONException e) {

        }
        return true;
    }
}
