/*
 * Parses a private chat payload into a PrivateChatRecord and hands it to the registered callback.
 * The inner "msg" object carries either a VIP emoji id under "vipEmojjId" or plain text under
 * "msg". It also carries required "from" and "to" user objects, which parseUserRecord turns into
 * SimpleUserChatRecord instances. The record is tagged "type_chat_private" before delivery, and
 * parse returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PrivateChatParse extends BaseChatParse<PrivateChatParse.PrivateChatCallBack> {


    public interface PrivateChatCallBack extends BaseChatCallback {
        void onMessage(PrivateChatRecord record);
    }

    @Override
    public boolean parse(String data) {

        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");
            boolean vipEmoji;
            String msgContent;
            // "vipEmojjId" takes priority. When it is present, the "msg" text is never read, and
            // the emoji id goes into the builder's message slot with vipEmoji set to true.
            if (msg.has("vipEmojjId")) {
                msgContent = msg.getString("vipEmojjId");
                vipEmoji = true;
            } else {
                msgContent = msg.getString("msg");
                vipEmoji = false;
            }
            // getJSONObject makes both "from" and "to" required. A missing one throws
            // JSONException, which is printed, and no callback fires.
            SimpleUserChatRecord fromInfo = parseUserRecord(SimpleUserChatRecord.class, msg.getJSONObject("from"));
            SimpleUserChatRecord toInfo = parseUserRecord(SimpleUserChatRecord.class, msg.getJSONObject("to"));

            PrivateChatRecord chatRecord = new PrivateChatRecord.Builder()
                    .setMsg(msgContent, vipEmoji)
                    .setFrom(fromInfo)
                    .setTo(toInfo)
                    .build();
            chatRecord.chatType = "type_chat_private";
            // Without a registered callback, the record is built and then discarded.
            if (mParseCallBack != null) {
                mParseCallBack.onMessage(chatRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException | IllegalAccessException e) {
        }
        return true;
    }


}
