/*
 * Turns a public chat message into a PublicChatRecord. The sender from "user" is enriched with
 * vip, guard, medal, stealth, task-medal and noble-level data taken from the outer "msg", and the
 * optional recipient from "to" gets a pretty number. The text is either an emoji id or
 * HTML-stripped content. When the sender is the logged-in user, a profile-update event is
 * broadcast first. The record then goes to PublicChatCallBack, typed as public or directed
 * depending on whether a recipient exists. All failures are swallowed and true is returned.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.Html;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.chat.record.bean.PublicChatRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.UserInfoRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台聊天信息解析器
 *
 */
public class SelterelChatParser extends BaseChatParse<PublicChatParse.PublicChatCallBack> {

    /**
     * Tag used for the LogUtil calls below.
     */
    final String TAG = SelterelChatParser.class.getSimpleName();
    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msg = new JSONObject(jsonMsg).getJSONObject("msg");
            //将数据注入到公共消息模型
            PublicChatRecord publicChatRecord = new PublicChatRecord();
            {
                //发消息用户
                JSONObject from = msg.optJSONObject("user");
                if (from != null) {
                    SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, from);
                    // Vip and guard types come from "msg", not from the user object, and are
                    // applied after parseUserRecord.
                    if (msg.has("vipType")) {
                        user.setVipType(msg.getString("vipType"));
                    }
                    if (msg.has("guardType")) {
                        user.setGuardType(msg.getString("guardType"));
                    }
                    // Set unconditionally; a missing key yields "".
                    user.setIsYearGuard(msg.optString("isYearGuard"));

                    //发消息人的徽章列表
                    JSONObject medal = msg.optJSONObject("medal");
                    if (medal != null) {
                        user.setUserMedal(parseUserMedal(medal));
                    }
                    //获取用户自定义数据
                    JSONObject stealthy = msg.optJSONObject("stealthy");
                    if (stealthy != null) {
                        // The stealth data attached here is what isStealthy() reads later when
                        // RoomStealthy is built.
                        ChatMessageRecord.UserChatStealthy parseStealth = parseStealth(stealthy);
                        user.setStealthy(parseStealth);
                    }
                    //获取徽章任务
                    if (msg.has("taskMedal")) {
                        // getJSONArray throws if "taskMedal" is not an array, which discards the
                        // whole message.
                        user.setUserTaskMedal(parseUserTaskMedal(msg.getJSONArray("taskMedal")));
                    }
                    //贵族的等级
                    if (msg.has("nobleLevel")) {
                        user.setUserNobleLevel(msg.optInt("nobleLevel"));
                    }

                    publicChatRecord.from = user;//转模型
                }
            }
            {
                //收消息用户
                JSONObject to = msg.optJSONObject("to");
                if (to != null) {
                    SimpleUserChatRecord toUser = super.parseUserRecord(SimpleUserChatRecord.class, to);
                    JSONObject jsonObject = to.optJSONObject("prettyNumber");
                    if(jsonObject != null){
                        toUser.setPrettyNumber(parsePrettyNum(jsonObject));
                    }
                    publicChatRecord.to = toUser;
                }
            }
            // Emoji and text are mutually exclusive. With "emojiId" present, msg is left unset.
            // Otherwise "content" is required and Html.fromHtml strips it to plain text, e.g.
            // "<b>hi</b>" becomes "hi".
            if(msg.has("emojiId")){
                publicChatRecord.vipEmojiId = msg.getString("emojiId");
                LogUtil.e(TAG,"chat:"+"vipEmojjId is "+publicChatRecord.vipEmojiId);
            }else{
                publicChatRecord.msg = Html.fromHtml(msg.getString("content")).toString();//聊天文字内容
                LogUtil.e(TAG,"chat:"+publicChatRecord.msg);
            }

            if (msg.has("via")) {
                publicChatRecord.via = msg.getString("via");
            }

            // When the logged-in user is the sender, the sender's avatar, name and stealth state
            // are broadcast as "action_update_user_info", so the user's own messages refresh their
            // profile.
            if(publicChatRecord.from != null && YoyoExt.getInstance().getUserModel().isLogin()
                    && publicChatRecord.from.getUserId().equals(YoyoExt.getInstance().getUserModel().getUid())) {
                RoomStealthy roomStealthy = new RoomStealthy(publicChatRecord.from.getAvatar(), publicChatRecord.from.getUsername(), publicChatRecord.from.isStealthy());
                UserInfoRecord userInfoRecord = new UserInfoRecord(YoyoExt.getInstance().getUserModel().getUid(), roomStealthy);
                Event.dispatchCustomEvent("action_update_user_info", userInfoRecord);
            }


            if (mParseCallBack != null) {
                // A recipient makes the type "type_chat_public_to"; without one it is
                // "type_chat_public". chatType is set only when a callback is registered.
                String chatType = publicChatRecord.to == null ? "type_chat_public" : "type_chat_public_to";
                publicChatRecord.chatType = chatType;
                mParseCallBack.onMessage(chatType, publicChatRecord);
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {

        }
        // Returns true even when parsing failed.
        return true;
    }
}
