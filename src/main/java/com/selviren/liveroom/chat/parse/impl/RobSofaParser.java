/*
 * Parses a rob-sofa message into a RobSofaRecord and enriches its user with VIP, guard,
 * year-guard, task-medal and noble-level values read from the top level of "msg". After the
 * optional callback, it fires "action_get_sofa_update", adds the record to RoomModel as a
 * RoomGiftRecord, then fires "update_receive_gift_list", in that order. A missing "msg" or user
 * ends parsing early with true and nothing dispatched.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.RobSofaRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomGiftRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：抢沙发消息解析
 */

public class RobSofaParser extends BaseChatParse<RobSofaParser.RobSofaCallBack> {


    public interface RobSofaCallBack extends BaseChatCallback {
        void onMessage(RobSofaRecord record);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.optJSONObject("msg");

            if (msg == null) {
                return true;
            }

            RobSofaRecord robSofaInfo = new RobSofaRecord();

            // optString yields an empty string for a missing key, so these three fields are never
            // null.
            robSofaInfo.hostName = (msg.optString("hostName"));
            robSofaInfo.number = (msg.optString("number"));
            robSofaInfo.itemType = (msg.optString("itemType"));


            robSofaInfo.user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
            // Every later step writes to the parsed user, so a null from parseUserRecord has to
            // end parsing here, before any setter runs.
            if (robSofaInfo.user == null) {
                return true;
            }
            // These values arrive beside "user" rather than inside it, so they are copied onto the
            // parsed user after parseUserRecord has built it.
            robSofaInfo.user.setVipType(msg.optString("vipType"));
            robSofaInfo.user.setGuardType(msg.optString("guardType"));
            robSofaInfo.user.setIsYearGuard(msg.optString("isYearGuard"));
            robSofaInfo.user.setUserTaskMedal(super.parseUserTaskMedal(msg.optJSONArray("taskMedal")));
            // The noble level is set only when the key exists, because optInt would otherwise
            // store 0.
            if (msg.has("nobleLevel")) {
                robSofaInfo.user.setUserNobleLevel(msg.optInt("nobleLevel"));
            }
            setStealthyRealName(null, robSofaInfo.user.getStealthy(), robSofaInfo.user.getRealName());

            robSofaInfo.time = (msg.optString("time"));
            robSofaInfo.chatType = "type_room_rob_sofa";



            if (mParseCallBack != null) {
                mParseCallBack.onMessage(robSofaInfo);
            }


            Event.dispatchCustomEvent("action_get_sofa_update");
            // The gift is added before "update_receive_gift_list" goes out, so RoomModel already
            // holds the new entry when that event fires.
            RoomModel.getInstance().addOneGift(new RoomGiftRecord(robSofaInfo));
            Event.dispatchCustomEvent("update_receive_gift_list");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException | IllegalAccessException e) {
        }

        return true;
    }

}
