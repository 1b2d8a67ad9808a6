/*
 * Parses a level-up notice that carries the current grade, next grade and experience, builds a
 * ChatUpdateGradeBalanceRecord, and delivers it to the callback when a user object is present.
 * When userType is 1, the same record is also broadcast as an "action_anchor_upgrade_notice" event
 * through Event, whether or not a user was parsed.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeBalanceRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户与主播升级消息解析
 *
 */
public class UpGradeUserBalanceParser extends BaseChatParse<UpGradeUserBalanceParser.UpGradeUserBalanceCallBack> {

    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");
            if (msg != null) {
                ChatUpdateGradeBalanceRecord record = new ChatUpdateGradeBalanceRecord();
                // curGrade, nextGrade and experience are required. If any is missing,
                // JSONException is thrown and swallowed without logging, so nothing is delivered
                // or dispatched.
                record.curGrade = msg.getInt("curGrade");
                record.nextGrade = msg.getInt("nextGrade");
                record.experience = msg.getString("experience");
                record.upgradeItemCount = msg.optInt("upgradeItemCount");
                record.userType = msg.optInt("userType");
                record.user = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
                if (record.user != null) {
                    record.user.setUserMedal(super.parseUserMedal(msg.optJSONObject("medal")));
                    // vipType defaults to "0" when absent, while guardType and isYearGuard fall
                    // back to optString's default.
                    record.user.setVipType(msg.optString("vipType","0"));
                    record.user.setGuardType(msg.optString("guardType"));
                    record.user.setIsYearGuard(msg.optString("isYearGuard"));
                    record.chatType = "type_user_grade_balance_notice";

                    if (mParseCallBack != null) {
                        mParseCallBack.onMessage(record);
                    }
                }
                // Example: userType 1 with no user object still dispatches the event, but the
                // record then has no user and no chatType.
                if (record.userType == 1) {
                    Event.dispatchCustomEvent("action_anchor_upgrade_notice", record);
                }
            }


        } catch (JSONException json_err) {
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    public interface UpGradeUserBalanceCallBack extends BaseChatCallback {
        void onMessage(ChatUpdateGradeBalanceRecord msg);
    }
}
