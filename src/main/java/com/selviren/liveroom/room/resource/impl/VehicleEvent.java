/*
 * Handles room events for the car (seat) list and for the current user's own guard and vehicle
 * entrance. Car add and remove actions go to the room model's car-list helper when one exists. The
 * guard/vehicle action builds an entrance record for the local user, sends it out as several
 * custom events and then notifies the Room. The cache action passes the current room id to the
 * user API. A pause flag, switched by onPause and onResume, holds back the local entrance while
 * the room is paused.
 */
package com.selviren.liveroom.room.resource.impl;

import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.serverapi.UserApiServer;

import java.util.Collection;

public class VehicleEvent extends EventData {

    public VehicleEvent(Room room) {
        super(room);
    }

    /**
     * Starts false, so the entrance is allowed until the first onPause.
     */
    private boolean isPause = false;

    @Override
    public boolean onEvent(String action, Object obj) {
        if("update_car_list_data".equals(action)){
            if(obj != null){
                // The payload must be a UserCarRecord; any other type throws ClassCastException
                // here.
                UserCarRecord car = (UserCarRecord) obj;
                if(RoomModel.getInstance().getCarListUpdateHelper() != null){
                    RoomModel.getInstance().getCarListUpdateHelper().addOneCar(car);
                }
            }
        }else if("update_car_list_data_del".equals(action)){
            if(obj != null){
                // The payload is unboxed from an Integer and used as the seat index to remove.
                int seatIndex = (Integer) obj;
                if(RoomModel.getInstance().getCarListUpdateHelper() != null){
                    RoomModel.getInstance().getCarListUpdateHelper().removeOneCar(seatIndex,true);
                }
            }
        }else if("get_user_guard_vehicle".equals(action)){
            // The local entrance is built only for a socket client that is not paused; otherwise
            // the action is silently ignored.
            if(RoomModel.getInstance().isSocketClient() && !isPause){
                addOwnInfo();
            }
        }else if("clear_car_list_cache".equals(action)){
            UserApiServer.clearCarListCache(RoomModel.getInstance().getRoomId());
        }
        // Returns true for every action, including ones no branch matched.
        return true;
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        // Each name added here matches one string branch in onEvent.
        events.add("update_car_list_data");
        events.add("update_car_list_data_del");
        events.add("get_user_guard_vehicle");
        events.add("clear_car_list_cache");
    }

    /**
     * 本地添加守护&&坐驾信息
     */
    private void addOwnInfo(){
        UserModel userInfo = YoyoExt.getInstance().getUserModel();
        // Only a logged-in user who is not hidden and whose uid differs from getSingerUid() gets a
        // local entrance.
        if(userInfo.isLogin() &&
                !userInfo.getUid().equals(RoomModel.getInstance().getSingerUid()) &&
                !userInfo.isHide()){
            // 自己的信息显示在列表中
            UserModel owner = YoyoExt.getInstance().getUserModel();
            VipJoinRoomRecord vipJoinRoom = new VipJoinRoomRecord();
            String carName = "";
            int guardType = 0;
            boolean isYearGuard = false;
            // Guard type stays 0 and year-guard stays false unless a guard record exists with a
            // positive type.
            if(RoomModel.getInstance().getUserGuardInfoRecord() != null &&
                    RoomModel.getInstance().getUserGuardInfoRecord().getType() > 0){
                UserGuardInfoRecord record = RoomModel.getInstance().getUserGuardInfoRecord();
                guardType = record.getType();
                isYearGuard = record.isIsYearGuard();
            }
            vipJoinRoom.setGuardType(guardType);
            vipJoinRoom.setYearGuard(isYearGuard);
            vipJoinRoom.setVipType(owner.getVipType());
            vipJoinRoom.setUserName(owner.getName());
            vipJoinRoom.setNewGrade(owner.getUserLvl());
            vipJoinRoom.setAvatar(owner.getAvatar());
            vipJoinRoom.setUserId(owner.getUid());
            vipJoinRoom.setUserMessage(createUserMessage(owner.getUserLvl()));
            vipJoinRoom.setNobleLevel(userInfo.getNobleLevel());
            if(YoyoExt.getInstance().getUserModel().getPrettyNum() != null &&
                    !TextUtils.isEmpty(YoyoExt.getInstance().getUserModel().getPrettyNum().getNumber())){
                vipJoinRoom.setPrettyNumber(YoyoExt.getInstance().getUserModel().getPrettyNum());
            }
            // The special entrance is sent only if guard type, VIP type or noble level is
            // positive; a user with all three at 0 sends nothing here but still reaches the chat
            // dispatch below.
            if(vipJoinRoom.getGuardType() > 0 ||
                    owner.getVipType() > 0 ||
                    vipJoinRoom.getNobleLevel() > 0){
                Event.dispatchCustomEvent("special_user_enter_room", vipJoinRoom);
            }
            // With an own car, that car is dispatched three times: to chat, to the entrance
            // animation and as update_car_list_data, which is one of the actions this class binds.
            if(RoomModel.getInstance().getSelfCar() != null){
                carName = RoomModel.getInstance().getSelfCar().getName();
                Event.dispatchCustomEvent("action_chat_message_update", RoomModel.getInstance().getSelfCar());
                Event.dispatchCustomEvent("add_one_car_anim", RoomModel.getInstance().getSelfCar());
                Event.dispatchCustomEvent("update_car_list_data", RoomModel.getInstance().getSelfCar());
            }else {
                // Without a car the VIP record goes to chat instead and carName stays empty.
                Event.dispatchCustomEvent("action_chat_message_update", vipJoinRoom);
            }
            // The Room is told the guard values and car name, which is "" when there is no car.
            getRoom().onGetLocalEnterMsg(guardType, isYearGuard, carName);
        }
    }


    /**
     * 根据用户等级生成进房描述
     * @param userLvl 用户等级
     */
    private String createUserMessage(int userLvl){
        //根据用户等级设置用户信息描述
        String userMessage = "进入直播间";
        // Levels of 49 and above get the first text, 35 to 48 the second, and anything lower keeps
        // the default; for example, level 40 returns "大驾光临".
        if (userLvl >= 49) {
            userMessage = "驾到";
        } else if (userLvl >= 35) {
            userMessage = "大驾光临";
        }
        return userMessage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets get_user_guard_vehicle build the local entrance again.
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While set, get_user_guard_vehicle is ignored.
        isPause = true;
    }
}
