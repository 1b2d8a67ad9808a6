/*
 * Builds an AcceptInteractiveRecord from the "msg" object of an accept-interactive message: the
 * nested "user" goes through parseUserRecord, the optional "title" is copied, and the record is
 * passed to onAccept when a callback is registered.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.AcceptInteractiveRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptInteractiveParser extends BaseChatParse<AcceptInteractiveParser.AcceptInteractiveCallBack>{
    @Override
    public boolean parse(String message) {
        try {
            // getJSONObject throws when "msg" is missing or not an object, which ends parsing with
            // no callback.
            JSONObject json = new JSONObject(message).getJSONObject("msg");
            JSONObject userJson = json.optJSONObject("user");
            // Gives null when "user" is absent, and the record is then still delivered with a null
            // user.
            SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, userJson);
            AcceptInteractiveRecord acceptInteractiveRecord=new AcceptInteractiveRecord();
            acceptInteractiveRecord.user = user;
            acceptInteractiveRecord.chatType= "type_accept_interactive";
            if (json.has("title")){
                acceptInteractiveRecord.title = json.getString("title");
            }
            if (mParseCallBack!=null){
                mParseCallBack.onAccept(acceptInteractiveRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Every path, including the caught failures, returns true.
        return true;
    }

    public interface AcceptInteractiveCallBack extends BaseChatCallback {
        void onAccept(AcceptInteractiveRecord record);
    }
}
