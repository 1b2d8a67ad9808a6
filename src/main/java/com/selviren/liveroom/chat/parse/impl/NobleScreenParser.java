/*
 * Parses the same noble purchase or renewal payload as the headline parser, also reading the
 * receiving targetUser. It broadcasts the record as the "noble_headline_notification" custom event
 * instead of calling a callback, and builds no display text. Returns true on every path.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.NobleHeadlineRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贵族开通/续费通知
 *
 */
public class NobleScreenParser extends BaseChatParse {
    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg).getJSONObject("msg");
            NobleHeadlineRecord record = new NobleHeadlineRecord();
            record.user = (SimpleUserChatRecord) parseUserRecord(SimpleUserChatRecord.class, jsonObject.optJSONObject("user"));//用户
            record.targetUser = (SimpleUserChatRecord) parseUserRecord(SimpleUserChatRecord.class, jsonObject.optJSONObject("targetUser"));//被送用户
            if (jsonObject.has("itemType")) {
                // renew is true only when itemType equals "renew" exactly.
                record.renew = "renew".equals(jsonObject.optString("itemType"));
            }
            if (jsonObject.has("roomId")) {
                record.roomId = jsonObject.optInt("roomId", 0);
            }
            if (jsonObject.has("nobleLevel")) {
                record.nobleLevel = jsonObject.optInt("nobleLevel");
            }
            record.roomDomain = jsonObject.optString("roomDomain");
            // isBuyNoble defaults to true when the key is absent.
            record.isBuyNoble = jsonObject.optBoolean("isBuyNoble", true);

            // A record without a user is dropped before dispatch.
            if (record.user == null) {
                return true;
            }
            Event.dispatchCustomEvent("noble_headline_notification", record);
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
