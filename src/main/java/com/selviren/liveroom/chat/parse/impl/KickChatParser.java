/*
 * Turns a kick message into a ToggleRecord that holds the operator and the kicked user, and
 * forwards it to the registered KickChatCallBack unless the kicked user is the current user. Parse
 * errors are caught silently, and parse returns true in every case.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.ToggleRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 踢人
 *
 */
public class KickChatParser extends BaseChatParse<KickChatParser.KickChatCallBack> {


    @Override
    public boolean parse(String jsonMsg) {
        try {
            JSONObject msg = new JSONObject(jsonMsg).getJSONObject("msg");
            ToggleRecord toggleRecord = new ToggleRecord();
            SimpleUserChatRecord operator = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("operator"));
            SimpleUserChatRecord touser = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("touser"));
            toggleRecord.operator = operator;
            toggleRecord.touser = touser;
            toggleRecord.chatType = "type_chat_kick";
            //如果touser.getUserId()不是自己则提示
            if ((touser == null || !String.valueOf(touser.getUserId()).equals(YoyoExt.getInstance().getUserModel().getUid()))
                    && mParseCallBack != null) {
                mParseCallBack.onKick(toggleRecord);
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {

        }
        return true;
    }


    /**
     * Receives the ToggleRecord built in parse, with chatType "type_chat_kick".
     */
    public interface KickChatCallBack extends BaseChatCallback {

        void onKick(ToggleRecord toggleRecord);
    }

}
