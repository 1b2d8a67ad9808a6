/*
 * Parses a public chat payload into a PublicChatRecord and delivers it, with a chat type, to the
 * registered callback. Unlike the private parser, "from" and "to" are optional here, and whether a
 * "to" user was parsed decides between plain and directed public chat. The message text or VIP
 * emoji id is logged through LogUtil before delivery, and parse returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.PublicChatRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PublicChatParse extends BaseChatParse<PublicChatParse.PublicChatCallBack> {
    private static final String TAG = PublicChatParse.class.getSimpleName();


    public interface PublicChatCallBack extends BaseChatCallback {
        void onMessage(String chatType, ChatMessageRecord record);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");

            // optJSONObject returns null for a missing key, and that null is passed on to
            // parseUserRecord rather than causing a throw here.
            SimpleUserChatRecord fromInfo = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("from"));
            SimpleUserChatRecord toInfo = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("to"));


            PublicChatRecord chatRecord = new PublicChatRecord();
            chatRecord.from = fromInfo;
            chatRecord.to = toInfo;
            // Only one of vipEmojiId and msg is filled. When "vipEmojjId" is absent, "msg" becomes
            // required, and getString throws if it is missing.
            if (msg.has("vipEmojjId")) {
                chatRecord.vipEmojiId = msg.getString("vipEmojjId");
                LogUtil.e(TAG, "chat:vipEmojjId is " + chatRecord.vipEmojiId);
            } else {
                chatRecord.msg = msg.getString("msg");
                LogUtil.e(TAG, "chat:" + chatRecord.msg);
            }

            if (mParseCallBack != null) {
                String msgType;
                // A null toInfo gives "type_chat_public", and any parsed "to" user gives
                // "type_chat_public_to". The type is written onto the record as well as passed to
                // the callback, but only when a callback exists.
                if (toInfo == null) {
                    msgType = "type_chat_public";
                } else {
                    msgType = "type_chat_public_to";
                }
                chatRecord.chatType = msgType;
                mParseCallBack.onMessage(msgType, chatRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException | IllegalAccessException e) {
        }
        return true;
    }


}
