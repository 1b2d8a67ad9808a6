/*
 * Handles a guard purchase message: parse copies the guard fields from "msg" into a GuardRecord,
 * attaches the buyer with VIP, guard, medal, task-medal and noble data, then notifies
 * GuardCallBack, raises the "get_one_gift_msg" event and updates guard state. addToGuardList turns
 * the record into a guard list item and, when the buyer is the logged-in user, writes the
 * resulting guard type and year flag into the room's UserGuardInfoRecord. Any exception, from
 * parsing or from that update, is swallowed, and parse returns true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.GuardRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;

import org.json.JSONObject;

/**
 * 守护
 */
public class GuardParser extends BaseChatParse<GuardParser.GuardCallBack> {

    public interface GuardCallBack extends BaseChatCallback {
        void onGuard(GuardRecord record);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject messageRecord = new JSONObject(data).optJSONObject("msg");
            if (messageRecord != null) {
                GuardRecord record = new GuardRecord();
                record.time = messageRecord.optString("time");//:1446540787,
                record.itemType = messageRecord.optString("itemType");//:1008,
                record.number = messageRecord.optString("number");//:1,
                record.vipType = messageRecord.optString("vipType");
                record.isSport = messageRecord.optString("isSport");
                record.isSportV2 = messageRecord.optString("isSportV2");
                record.guardType = messageRecord.optString("guardType");
                record.isYearGuard = messageRecord.optString("isYearGuard");
                record.currentBuyGuardType = messageRecord.optString("currentBuyGuardType");
                record.isBuyGuard = messageRecord.optString("isBuyGuard");
                record.isBuyYearGuard = messageRecord.optString("isBuyYearGuard");
                record.buyGuardOriginalDays = messageRecord.optString("buyGuardOriginalDays");
                record.hostName = messageRecord.optString("hostName");
                record.user = parseUserRecord(SimpleUserChatRecord.class, messageRecord.optJSONObject("user"));
                // Without a parsed buyer nothing is reported: no callback, no event and no guard
                // state change.
                if (record.user == null) return true;
                record.user.setVipType(record.vipType);
                record.user.setGuardType(record.guardType);
                record.user.setIsYearGuard(record.isYearGuard);
                //勋章
                record.user.setUserMedal(super.parseUserMedal(messageRecord.optJSONObject("medal")));
                record.user.setUserTaskMedal(super.parseUserTaskMedal(messageRecord.optJSONArray("taskMedal")));
                record.user.setUserNobleLevel(messageRecord.optInt("nobleLevel"));
                super.setStealthyRealName(null, record.user.getStealthy(), record.user.getRealName());
                record.chatType = "type_room_new_guard";
                // The callback runs before the event and the guard-state update, so an exception
                // in addToGuardList comes after the receiver has already seen the record.
                if (mParseCallBack != null) mParseCallBack.onGuard(record);

                Event.dispatchCustomEvent("get_one_gift_msg", new DoubleGift(record));
                addToGuardList(record);
            }
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    private void addToGuardList(GuardRecord record) {
        if (record != null && record.user != null) {
            GuardListRecord.ItemsBean item = new GuardListRecord.ItemsBean();
            String userId = record.user.getUserId();
            int uid = 0;
            // Null or non-numeric user ids become 0; a digit string too large for int makes
            // Integer.valueOf throw, which ends in parse's catch-all.
            if (userId != null && userId.matches("\\d+")) {
                uid = Integer.valueOf(userId);
            }
            item.setUserId(uid);
            item.setUserName(record.user.getUsername());
            item.setAvatar(record.user.getAvatar());
            item.setGrade(record.user.getGrade());
            item.setNewGrade(record.user.getGrade());
            item.setVipType(record.user.getVipType());
            // The guarded user is the room owner taken from RoomModel, not from the message.
            item.setToUserId(RoomModel.getInstance().getRoomInfoRecord().getUserId());
            item.setToUserName(RoomModel.getInstance().getRoomInfoRecord().getUserName());
            int guardLevel = 0;
            if (record.guardType != null && record.guardType.matches("\\d+")) {
                guardLevel = Integer.valueOf(record.guardType);
            }
            int currGuardLevel = 0;
            if (record.currentBuyGuardType != null && record.currentBuyGuardType.matches("\\d+")) {
                currGuardLevel = Integer.valueOf(record.currentBuyGuardType);
            }
            // The item's type is the higher of the two levels, each 0 when missing or non-numeric:
            // guardType "1" with currentBuyGuardType "3" gives 3, and "2" with "" gives 2.
            if (currGuardLevel >= guardLevel) {
                item.setType(currGuardLevel);
            } else {
                item.setType(guardLevel);
            }
            // Year status holds when the purchase is flagged as a year guard or its original
            // length is 360 days, both matched as exact strings.
            item.setIsYearGuard("true".equals(record.isBuyYearGuard) || "360".equals(record.buyGuardOriginalDays));
            // Only the logged-in user's own purchase changes the room's guard info; the raw id
            // string is compared, so the match does not depend on the numeric parse above.
            if (YoyoExt.getInstance().getUserModel().isLogin()
                    && YoyoExt.getInstance().getUserModel().getUid().equals(userId)) {
                UserGuardInfoRecord info = RoomModel.getInstance().getUserGuardInfoRecord();
                // An existing record keeps its expiry and remaining-day values and only takes the
                // new type and year flag.
                if (info != null) {
                    info.setType(item.getType());
                    info.setIsYearGuard(item.isIsYearGuard());
                } else {
                    // A new record also copies the item's expiry and remaining-day values, which
                    // this method never sets, and is then stored in RoomModel.
                    info = new UserGuardInfoRecord();
                    info.setType(item.getType());
                    info.setIsYearGuard(item.isIsYearGuard());
                    info.setExpire(item.getExpire());
                    info.setYearExpire(item.getYearExpire());
                    info.setRemainingDays(item.getRemainingDays());
                    info.setYearGuardRemainingDays(item.getYearGuardRemainingDays());
                    RoomModel.getInstance().setUserGuardInfoRecord(info);
                }
            }
        }
    }
}
