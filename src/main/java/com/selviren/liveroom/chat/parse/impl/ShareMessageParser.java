/*
 * Parses a share message into a ShareMessageRecord holding the "message" text and an optional
 * user. The record is tagged "sharemessage" and passed to the registered callback, and parse
 * returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.ShareMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMessageParser extends BaseChatParse<ShareMessageParser.ShareMessageCallback> {


    public interface ShareMessageCallback extends BaseChatCallback {
        void onMessage(ShareMessageRecord shareMessageRecord);
    }

    @Override
    public boolean parse(String data) {

        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");
            ShareMessageRecord shareMessageRecord = new ShareMessageRecord();
            // "message" is required. getString throws when it is missing, the exception is
            // printed, and no record reaches the callback.
            shareMessageRecord.message = msg.getString("message");
            // The user is optional: a missing "user" key passes null to parseUserRecord instead of
            // throwing.
            shareMessageRecord.user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
            shareMessageRecord.chatType = "sharemessage";
            if (mParseCallBack != null) {
                mParseCallBack.onMessage(shareMessageRecord);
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
