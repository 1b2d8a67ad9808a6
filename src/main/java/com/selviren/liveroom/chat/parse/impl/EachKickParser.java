/*
 * Handles a message whose "msg" carries a "lastLoginInfo" object by calling the host agent's
 * eachKick; a missing or non-object "lastLoginInfo" throws and is only printed, so eachKick is not
 * called.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;

import org.json.JSONException;
import org.json.JSONObject;

public class EachKickParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message).getJSONObject("msg");
            JSONObject ob=json.getJSONObject("lastLoginInfo");
            if (!TextUtils.isEmpty(ob.toString())){
                YoyoExt.getInstance().getYoyoAgent().eachKick();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
