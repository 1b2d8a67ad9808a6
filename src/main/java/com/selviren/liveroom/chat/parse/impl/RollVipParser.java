/*
 * Fills a RollVipRecord from the "msg" object and the user it holds, has the record build its
 * headline text, and broadcasts it under "action_headline_data_update". The HeadLineWatcher
 * callback is not called, so the event is the only output.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.RollVipRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class RollVipParser extends BaseChatParse<HeadLineWatcher> {

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.getJSONObject("msg");
            SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
            // When parseUserRecord returns no user, parsing stops with true and no event is sent.
            if (user == null) {
                return true;
            }
            // vipType sits beside "user" in the payload, so it is copied onto the user record. The
            // other fields use optString, which gives "" for a missing key instead of throwing.
            user.setVipType(msg.optString("vipType"));
            RollVipRecord vipInfo = new RollVipRecord();
            vipInfo.user = user;
            vipInfo.isSport = (msg.optString("isSport"));
            vipInfo.isSportV2 = (msg.optString("isSportV2"));
            vipInfo.itemType = (msg.optString("itemType"));
            vipInfo.moneyCost = msg.optString("moneyCost");
            vipInfo.number = (msg.optString("number"));
            vipInfo.position = (msg.optString("position"));
            vipInfo.roomId = (msg.optString("roomId"));
            vipInfo.time = (msg.optString("time"));
            // buildHeadLineMsg runs after every field is assigned and before the dispatch, so
            // anything it reads from the record is already in place when the event carries it.
            vipInfo.buildHeadLineMsg();
            Event.dispatchCustomEvent("action_headline_data_update", vipInfo);
        } catch (JSONException e ) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Returns true even when parsing threw. A JSONException is only logged.
        return true;
    }

}
