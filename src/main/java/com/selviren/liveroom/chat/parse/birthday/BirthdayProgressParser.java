/*
 * Reads a birthday-progress update from "msg" with Gson and broadcasts it as the
 * "update_birthday_progress" event. A record with an empty day is not stored and is broadcast with
 * a null payload; otherwise it is saved on RoomModel first, so listeners that read the model when
 * the event arrives already see the new record.
 */
package com.selviren.liveroom.chat.parse.birthday;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.BirthdayProgressRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No callback type is bound here; output goes only through RoomModel and the event bus.
 */
public class BirthdayProgressParser extends BaseChatParse{
    @Override
    public boolean parse(String message) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(message);
            JSONObject  msg = obj.optJSONObject("msg");
            if (msg!=null){
                BirthdayProgressRecord record = new Gson().fromJson(msg.toString(),BirthdayProgressRecord.class);
                if (TextUtils.isEmpty(record.getDay())) {
                    Event.dispatchCustomEvent("update_birthday_progress", null);
                } else {
                    RoomModel.getInstance().setBirthdayProgressRecord(record);
                    Event.dispatchCustomEvent("update_birthday_progress", record);
                }
            }
        } catch (JSONException e) {
            // A malformed message is printed and nothing is stored or broadcast.
            e.printStackTrace();
        }
        return true;
    }
}
