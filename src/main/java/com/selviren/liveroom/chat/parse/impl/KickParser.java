package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "kick": the logged-in user was kicked out of the room. The kick dialog is shown with the
 * kick's end ("show_kick_dialog" with a Long in seconds, 0 when absent); kicks of other users are ignored.
 */
public class KickParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            JSONObject user = msg.optJSONObject("user");
            String uid = user != null ? user.optString("uid", user.optString("userId")) : msg.optString("userId", msg.optString("uid"));
            if (YoyoExt.getInstance().getUserModel().isLogin()
                    && uid.equals(YoyoExt.getInstance().getUserModel().getUid())) {
                Event.dispatchCustomEvent("show_kick_dialog", msg.optLong("time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
