/*
 * Copies duration, pkId and startTime from a PK start message into a PkStartRecord and passes it
 * to PkStartCallBack. Absent keys keep their defaults, a JSON failure skips the callback, and
 * parse always returns true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.PkStartRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析pk开始
 *
 */

public class PkStartParser extends BaseChatParse<PkStartParser.PkStartCallBack> {
    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msgObj = new JSONObject(jsonMsg).getJSONObject("msg");
            PkStartRecord pkStartRecord = new PkStartRecord();
            if(msgObj.has("duration")){
                // duration and startTime are read as long, while pkId is read as int.
                pkStartRecord.setDuration(msgObj.getLong("duration"));
            }
            if(msgObj.has("pkId")){
                pkStartRecord.setPkId(msgObj.getInt("pkId"));
            }
            if(msgObj.has("startTime")){
                pkStartRecord.setStartTime(msgObj.getLong("startTime"));
            }
            if(mParseCallBack != null){
                mParseCallBack.onPkStart(pkStartRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }


    public interface PkStartCallBack extends BaseChatCallback {
        public void onPkStart(PkStartRecord record);
    }

}
