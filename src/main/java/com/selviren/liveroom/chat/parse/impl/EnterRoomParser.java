/*
 * Handles a user-entered-room message. The "user" object becomes a VipJoinRoomRecord through Gson,
 * message-level fields are layered on top, and the result is broadcast on
 * "special_user_enter_room" and, for entrants without a vehicle, passed to onEnter. The logged-in
 * user's own entry and the room singer's entry are filtered out before either delivery.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.VipJoinRoomRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterRoomParser extends BaseChatParse<EnterRoomParser.EnterChatCallBack>{
    public interface EnterChatCallBack extends BaseChatCallback {
        void onEnter(VipJoinRoomRecord record);
    }
    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message).getJSONObject("msg");
            // A message with no "user" object produces nothing and returns true.
            if (json.has("user")) {
                JSONObject obj = json.getJSONObject("user");
                VipJoinRoomRecord vipJoin = new Gson().fromJson(obj.toString(), VipJoinRoomRecord.class);
                if(vipJoin==null){
                    return true;
                }
                // Only checked while logged in, so a logged-out viewer gets every entry.
                if(YoyoExt.getInstance().getUserModel().isLogin() && vipJoin.getUserId().equals(YoyoExt.getInstance().getUserModel().getUid())){
                    // 过滤登录人员
                    return true;
                }
                // These keys come from "msg", not from "user", and replace what Gson read only
                // when present.
                if (json.has("vipType"))
                    vipJoin.setVipType(json.getInt("vipType"));
                if (json.has("guardType"))
                    vipJoin.setGuardType(json.getInt("guardType"));
                if (json.has("userMessage"))
                    vipJoin.setUserMessage(json.getString("userMessage"));
                if (json.has("hasVehicle")) {
                    vipJoin.setHasVehicle(json.getBoolean("hasVehicle"));
                }
                if (json.has("isYearGuard")) {
                    vipJoin.setYearGuard(json.getBoolean("isYearGuard"));
                }
                if(json.has("nobleLevel")){
                    vipJoin.setNobleLevel(json.getInt("nobleLevel"));
                }
                // Runs after the fields are copied but before either delivery, and is the only
                // path that returns false.
                if(RoomModel.getInstance().getSingerUid().equals(vipJoin.getUserId())){
                    //主播上下不通知
                    return false;
                }
                Event.dispatchCustomEvent("special_user_enter_room", vipJoin);
                // The event goes out for every remaining entrant, while the callback is skipped
                // for those with a vehicle.
                if(mParseCallBack!=null && !vipJoin.isHasVehicle()){
                    mParseCallBack.onEnter(vipJoin);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
