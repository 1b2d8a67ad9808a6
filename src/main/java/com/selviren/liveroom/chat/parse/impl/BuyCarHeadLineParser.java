/*
 * Reads the "msg" payload with Gson into a CarHeadLine, lets it run buildCarHead, and broadcasts
 * it on the "action_headline_data_update" event, so delivery goes through the event bus rather
 * than the callback.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.record.CarHeadLine;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCarHeadLineParser extends BaseChatParse<BuyCarHeadLineParser.BuyCarHeadLineChatCallBack>{

    @Override
    public boolean parse(String message) {
        try {
            // getString returns the "msg" object's JSON text, which Gson then parses; a missing
            // "msg" throws and is only printed.
            CarHeadLine carHeadLine = new Gson().fromJson(new JSONObject(message).getString("msg"), CarHeadLine.class);
            carHeadLine.buildCarHead();
            Event.dispatchCustomEvent("action_headline_data_update",carHeadLine);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public interface BuyCarHeadLineChatCallBack extends BaseChatCallback{
        void onCarHeadLine(CarHeadLine record);
    }

}
