/*
 * Parses a notice about a gift sent to another anchor. The sender from "user" is enriched with
 * vip, guard and year-guard values taken from the outer "msg". It is then wrapped with the gift
 * count and name in a PayBackNoticeRecord and handed first to the PayBackNoticeInterface callback,
 * then to the "action_anchor_upgrade_goback" custom event. Returns false except when no user
 * record results.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.PayBackNoticeRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送给其他主播礼物业务
 *
 */

public class PayBackNoticeParser extends BaseChatParse<PayBackNoticeParser.PayBackNoticeInterface>{
    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msg = new JSONObject(jsonMsg).getJSONObject("msg");

            // getJSONObject requires "user"; without it the JSONException path is taken and
            // nothing is delivered.
            JSONObject userJson = msg.getJSONObject("user");
            SimpleUserChatRecord userRecord = parseUserRecord(SimpleUserChatRecord.class, userJson);
            if (userRecord == null) {
                return true;
            }
            // optString gives an empty string for missing keys, so these setters receive "" rather
            // than null.
            String msgVipType = msg.optString("vipType");
            String msgGuardType = msg.optString("guardType");

            userRecord.setIsYearGuard(msg.optString("isYearGuard"));

            userRecord.setVipType(msgVipType);
            userRecord.setGuardType(msgGuardType);

            PayBackNoticeRecord record = new PayBackNoticeRecord();
            record.user = userRecord;
            // The count stays a raw string and is not parsed as a number.
            record.giftItemCount = msg.optString("giftItemCount");
            record.giftItemName = msg.optString("giftItemName");
            record.chatType = "type_user_notice_pay_back";

            if (mParseCallBack != null) {
                mParseCallBack.onMessage(record);
            }
            // The event is dispatched even when no callback is registered.
            Event.dispatchCustomEvent("action_anchor_upgrade_goback", record);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface PayBackNoticeInterface extends BaseChatCallback{
        public void onMessage(PayBackNoticeRecord record);
    }
}
