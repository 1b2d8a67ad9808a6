package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.record.UserCarRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "vehiclejoin": a user enters the room in a vehicle. The "msg" object is mapped onto a
 * UserCarRecord and handed to the callback.
 */
public class CarUserEnterParser extends BaseChatParse<CarUserEnterParser.CarEnterCallBack> {

    public interface CarEnterCallBack extends BaseChatCallback {
        void onCarEnter(UserCarRecord record);
    }

    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            UserCarRecord record = new Gson().fromJson(msg.toString(), UserCarRecord.class);
            if (record != null && mParseCallBack != null) {
                mParseCallBack.onCarEnter(record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
