/*
 * Same flow as the birthday-achieved parser but for a party about to start: the "msg" object
 * becomes a BirthdayTaskRecord through Gson, the outer "type" is copied on, and buildMsg attaches
 * plain text and calls onBirthdayALMost when a callback is set.
 */
package com.selviren.liveroom.chat.parse.birthday;

import android.text.SpannableStringBuilder;

import com.google.gson.Gson;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.BirthdayTaskRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayAlmostParser extends BaseChatParse<BirthdayAlmostParser.BirthdayALMostCallBack>{
    @Override
    public boolean parse(String message) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
            JSONObject json = jsonObject.optJSONObject("msg");
            if (json != null){
                BirthdayTaskRecord record = new Gson().fromJson(json.toString(), BirthdayTaskRecord.class);
                // Gson cannot fill "type" because it lives outside "msg"; it is copied from the
                // outer object, "" when absent.
                record.type=jsonObject.optString("type");
                buildMsg(record);
            }
        } catch (JSONException e) {
        }
        // JSON errors are dropped without output and parse still returns true.
        return true;
    }

    private CharSequence buildMsg(BirthdayTaskRecord record){
        if (record != null) {
            // Unlike the achieved notice, no span is applied; the text is just the room name
            // followed by a fixed suffix.
            SpannableStringBuilder info = new SpannableStringBuilder();
            info.append(record.roomName).append("的生日趴马上要开始啦，大家快来助攻吧~");
            record.entity=info;
            record.chatType="type_birthday_almost";
            if (mParseCallBack!=null){
                mParseCallBack.onBirthdayALMost(record);
            }
        }
        // The record travels only through the callback; this return is always null.
        return null;
    }

    public interface BirthdayALMostCallBack extends BaseChatCallback{
        void onBirthdayALMost(BirthdayTaskRecord record);
    }
}
