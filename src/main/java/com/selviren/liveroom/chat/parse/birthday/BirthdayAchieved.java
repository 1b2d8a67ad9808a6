/*
 * Turns a birthday-party-started chat message into a styled BirthdayTaskRecord and hands it to the
 * registered callback. parse reads the "msg" object with Gson, copies the top-level "type" onto
 * the record, then buildMsg builds the display text, stores it on record.entity and calls
 * onBirthdayAchieved; the caller only ever gets true back.
 */
package com.selviren.liveroom.chat.parse.birthday;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.gson.Gson;
import com.selviren.liveroom.chat.parse.StokeSpan;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.BirthdayTaskRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayAchieved extends BaseChatParse<BirthdayAchieved.BirthdayAchievedCallBack>{
    @Override
    public boolean parse(String message) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
            JSONObject json = jsonObject.optJSONObject("msg");
            if (json != null){
                BirthdayTaskRecord record = new Gson().fromJson(json.toString(), BirthdayTaskRecord.class);
                // "type" sits on the outer message, not inside "msg", so Gson never fills it;
                // optString gives "" when it is absent.
                record.type=jsonObject.optString("type");
                buildMsg(record);
            }
        } catch (JSONException e) {
        }
        // A JSONException drops the message without any output, yet parse still reports true.
        return true;
    }

    private CharSequence buildMsg(BirthdayTaskRecord record){
        if (record != null) {
            // String concatenation turns a null roomName into the text "null" rather than failing.
            String temp=record.roomName+"正在开生日趴，大家快来happy吧~";
            // The trailing space lets the span stop before the end: for temp of length 20, msg has
            // length 21 and the StokeSpan covers 0 to 20, leaving the space unstyled.
            CharSequence msg = temp+" ";
            Spannable info = new SpannableString(msg);
            StokeSpan span = new StokeSpan(temp, Color.WHITE, Color.parseColor("#CCB3DE"));
            info.setSpan(span, 0, info.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            record.entity=info;
            record.chatType="type_birthday_achieved";
            if (mParseCallBack!=null){
                mParseCallBack.onBirthdayAchieved(record);
            }
        }
        // The styled text reaches callers only through the callback on record.entity; this return
        // is always null.
        return null;
    }

    public interface BirthdayAchievedCallBack extends BaseChatCallback {
        void onBirthdayAchieved(BirthdayTaskRecord record);
    }
}
