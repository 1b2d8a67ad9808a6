/*
 * Parses a PK end message into a PkEndEntity with chatType "pkdiscontinue": the id, review
 * duration and time, the winner and a per-participant list of scores. The entity is then delivered
 * to PkDiscontinueCallback. The return value reports success: true once the entity is built and
 * delivered, false if any JSON access throws.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.PkEndEntity;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析pk结束的Parser
 *
 */

public class PkDisContinueParser extends BaseChatParse<PkDisContinueParser.PkDiscontinueCallback> {

    @Override
    public boolean parse(String jsonMsg) {
        // Stays false unless the try block runs to its end.
        boolean isSucess = false;
        try {
            JSONObject msgObj = new JSONObject(jsonMsg).getJSONObject("msg");
            PkEndEntity pkEndEntity = new PkEndEntity();
            pkEndEntity.chatType = "pkdiscontinue";
            if (msgObj.has("pkId")) {
                pkEndEntity.setPkId(msgObj.getInt("pkId"));
            }
            if (msgObj.has("reviewDuration")) {
                // getInt throws on a value that cannot be read as an int, which aborts the whole
                // parse, so a partly filled entity is never delivered.
                pkEndEntity.setReviewDuration(msgObj.getInt("reviewDuration"));
            }

            if (msgObj.has("reviewTime")) {
                pkEndEntity.setReviewTime(msgObj.getInt("reviewTime"));
            }
            if (msgObj.has("winner")) {
                // optString turns a non-string winner value into its string form.
                pkEndEntity.setWinner(msgObj.optString("winner"));
            }
            if (msgObj.has("result")) {
                List<PkEndEntity.Result> resultList = new ArrayList<>();
                // getJSONArray throws if "result" exists but is not an array.
                JSONArray resultArray = msgObj.getJSONArray("result");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject userObj = resultArray.getJSONObject(i);
                    if (userObj != null) {
                        // Each element becomes one Result, and missing keys keep its defaults.
                        // Example: [{"score":120,"userId":7},{"userId":9}] gives two Results, the
                        // second with the default score.
                        PkEndEntity.Result userPkResult = new PkEndEntity.Result();
                        if (userObj.has("score")) {
                            userPkResult.setScore(userObj.getLong("score"));
                        }
                        if (userObj.has("userId")) {
                            userPkResult.setUserId(userObj.getInt("userId"));
                        }
                        resultList.add(userPkResult);
                    }
                }
                pkEndEntity.setResult(resultList);
            }
            if (mParseCallBack != null) {
                // The callback is optional; success is reported either way.
                mParseCallBack.onPkDiscontinue(pkEndEntity);
            }
            isSucess = true;
        } catch (JSONException e) {
            e.printStackTrace();
            isSucess = false;
        }
        return isSucess;
    }


    public interface PkDiscontinueCallback extends BaseChatCallback {
        public void onPkDiscontinue(PkEndEntity record);
    }

}
