package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.base.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "vehicleleave": the user of a vehicle left; its car is taken off the car list by the user id
 * ("update_car_list_data_del" with the id as Integer). A message without a user id is ignored.
 */
public class CarUserLeaveParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            JSONObject user = msg.optJSONObject("user");
            int uid = user != null ? user.optInt("uid", user.optInt("userId")) : msg.optInt("userId", msg.optInt("uid"));
            if (uid != 0) {
                Event.dispatchCustomEvent("update_car_list_data_del", uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
