/*
 * Parses a grade notice into a ChatUpdateGradeRecord holding the new grade, the user type and the
 * sender's decorations, and delivers it to the callback only when a user object was parsed. It
 * mirrors the balance variant but carries a single grade and dispatches no event.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.ChatUpdateGradeRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户与主播升级消息解析
 *
 */
public class UpGradeUserParser extends BaseChatParse<UpGradeUserParser.UpGradeUserCallBack> {

    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");
            if (msg != null) {
                ChatUpdateGradeRecord record = new ChatUpdateGradeRecord();
                // grade is required. If it is missing, getInt throws and the JSONException is
                // swallowed without logging.
                record.grade = msg.getInt("grade");
                record.userType = msg.optInt("userType");
                record.user = super.parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
                // Without a user object no chatType is set and the callback is not called,
                // although userType has already been read.
                if (record.user != null) {
                    record.user.setUserMedal(super.parseUserMedal(msg.optJSONObject("medal")));
                    record.user.setVipType(msg.optString("vipType","0"));
                    record.user.setGuardType(msg.optString("guardType"));
                    record.user.setIsYearGuard(msg.optString("isYearGuard"));
                    record.chatType = "type_user_grade_notice";

                    if (mParseCallBack != null) {
                        mParseCallBack.onMessage(record);
                    }
                }

            }


        } catch (JSONException json_err) {
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // true is returned in every case, including failures.
        return true;
    }

    public interface UpGradeUserCallBack extends BaseChatCallback {
        void onMessage(ChatUpdateGradeRecord msg);
    }
}
