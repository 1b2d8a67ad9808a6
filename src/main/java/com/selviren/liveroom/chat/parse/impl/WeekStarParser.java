/*
 * Parses week-star messages and routes them by the top-level "type". A "rollweekstar" message
 * whose position is "headline" goes to onHeadLine. A "weekstar" message goes to onMessage and is
 * also announced as a one-unit gift through the "get_one_gift_msg" event. The user object is
 * decoded directly with Gson rather than the base parser helpers, and every other field is read
 * leniently with optString. Messages without msg or a decodable user are dropped.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.WeekStarChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.utils.FormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周星解析，包含房间飘周星，与全站公屏显示周星
 *
 */
public class WeekStarParser extends BaseChatParse<WeekStarParser.WeekStarNotifiCallback> {

    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            // msg is optional here, so a message without it is ignored rather than failing.
            final JSONObject msg = raw.optJSONObject("msg");
            String type = raw.optString("type");
            if (msg != null) {
                final Gson gson = new Gson();
                WeekStarChatRecord record = new WeekStarChatRecord();
                final JSONObject user = msg.optJSONObject("user");
                if (user != null) {
                    record.user = gson.fromJson(user.toString(), SimpleUserChatRecord.class);
                }
                // The remaining fields are filled only when the user decoded; without one the
                // record is discarded.
                if (record.user != null) {
                    record.user.setVipType(msg.optString("vipType"));
                    record.user.setGuardType(msg.optString("guardType"));
                    record.user.setIsYearGuard(msg.optString("isYearGuard"));

                    record.itemType = msg.optString("itemType");
                    record.content = msg.optString("content");
                    record.time = msg.optString("time");
                    record.number = msg.optString("number");
                    record.combo = msg.optString("combo");
                    record.comboId = msg.optString("comboId");
                    record.position = msg.optString("position");
                    record.moneyCost = msg.optString("moneyCost");
                    record.roomId = msg.optString("roomId");
                    record.roomName = msg.optString("roomName");
                    record.roomDomain = msg.optString("roomDomain");

                    record.chatType = "type_weekstar_get";

                    // Both delivery paths, including the gift event, require a registered
                    // callback.
                    if (mParseCallBack != null) {

                        // Example: type "rollweekstar" with position "room" matches neither branch
                        // and is dropped, while type "weekstar" is delivered whatever its
                        // position.
                        if ("rollweekstar".equals(type) && "headline".equals(record.position)) {
                            mParseCallBack.onHeadLine(record);
                        } else if ("weekstar".equals(type)) {
                            mParseCallBack.onMessage(record);
                            // The gift has the fixed item type "weekstar", combo 0 and count 1,
                            // with moneyCost converted by FormatUtil.formatBalance.
                            DoubleGift gift = new DoubleGift();
                            gift.setItemType("weekstar");
                            gift.setRealItemType("weekstar");
                            gift.setCombo(0);
                            gift.setNumber(1);
                            gift.setMoneyCost(FormatUtil.formatBalance(record.moneyCost));
                            Event.dispatchCustomEvent("get_one_gift_msg", gift);
                        }
                    }
                }


            }
        } catch (JSONException json_err) {
        }
        // JSON errors are swallowed without logging, and true is returned regardless.
        return true;
    }

    public interface WeekStarNotifiCallback extends BaseChatCallback {
        void onMessage(WeekStarChatRecord msg);

        void onHeadLine(WeekStarChatRecord msg);
    }
}
