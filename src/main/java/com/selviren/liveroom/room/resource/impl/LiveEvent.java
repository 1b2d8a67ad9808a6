/*
 * Reacts to three room events. A VIP arrival becomes a RoomUserRecord added to the audience list.
 * A chat login success reconnects messaging and, for socket clients, also joins the room and
 * requests follow, card, task and noble data. A PK start with a value shows the PK view.
 */
package com.selviren.liveroom.room.resource.impl;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.serverapi.MServiceServer;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.serverapi.UserApiServer;

import java.util.Collection;

public class LiveEvent extends EventData {

    public LiveEvent(Room viewModel) {
        super(viewModel);
    }

    @Override
    public boolean onEvent(String type, Object value) {
        if ("special_user_enter_room".equals(type)) {
            //vip进人
            if (value != null) {
                // The value must be a VipJoinRoomRecord; any other non-null object throws on the
                // cast.
                VipJoinRoomRecord vipJoinRoomRecord = (VipJoinRoomRecord) value;
                // Only visible users with a positive VIP type, guard type or noble level are
                // added. For example, a stealthy user with VIP type 2 is skipped, and so is a
                // visible user with all three at 0.
                if (!vipJoinRoomRecord.isStealthy() && (vipJoinRoomRecord.getVipType() > 0 || vipJoinRoomRecord.getGuardType() > 0 || vipJoinRoomRecord.getNobleLevel() > 0)) {
                    RoomUserRecord record = new RoomUserRecord();
                    record.setAvatar(vipJoinRoomRecord.getAvatar());
                    // The user id string must parse as an int, or parseInt throws
                    // NumberFormatException.
                    record.setUserId(Integer.parseInt(vipJoinRoomRecord.getUserId()));
                    record.setVipType(vipJoinRoomRecord.getVipType());
                    RoomUserRecord.GuardRawBean bean = new RoomUserRecord.GuardRawBean();
                    bean.setGuardType(vipJoinRoomRecord.getGuardType());
                    bean.setYearGuard(vipJoinRoomRecord.isYearGuard());
                    record.setGuardRaw(bean);
                    record.setNewGrade(vipJoinRoomRecord.getNewGrade());
                    record.setUserName(vipJoinRoomRecord.getUserName());
                    record.setNobleLevel(vipJoinRoomRecord.getNobleLevel());
                    RoomModel.getInstance().getAudienceUpdateHelper().addOneUser(record);
                }
            }
        } else if ("action_room_login_success".equals(type)) {
            //聊天服务器连接成功
            getRoom().onConnectMsg();

            // Clients that are not socket clients only reconnect messaging and skip the rest.
            if (RoomModel.getInstance().isSocketClient()) {
                getRoom().joinroom();

                // These requests read the room info record and parse the signed-in uid as an int,
                // so both must be valid once login succeeds.
                MServiceServer.getUserFollowed(YoyoExt.getInstance().getUserModel().getUid(), RoomModel.getInstance()
                        .getRoomInfoRecord().getUserId() + "");
                //卡片信息
                Event.dispatchCustomEvent("update_card_info");
                //获取任务接口
                TaskServer.getUserTask(RoomModel.getInstance()
                        .getRoomId());
                // This card request passes the room id from the record and true, unlike
                // hostInfoTimer, which passes the host id and false.
                UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId(), Integer
                        .parseInt(YoyoExt.getInstance().getUserModel().getUid()), true);
                Event.dispatchCustomEvent("request_noble_list");
            }
        } else if ("action_pk_start".equals(type)) {
            if (value != null) {
                getRoom().showPk();
            }
        }
        return true;
    }

    @Override
    protected void bindEvent(Collection<String> event) {
        event.add("special_user_enter_room");
        event.add("action_room_login_success");
        event.add("action_pk_start");
    }
}
