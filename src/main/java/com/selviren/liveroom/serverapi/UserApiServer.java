/*
 * Issues the live room's user-related HTTP calls: profile cards, mute and unmute, admin roles,
 * kick-out, guard and vehicle lookups, and an online report. Each static method builds a request
 * with BaseParamHandler.Builder from a HostUrls host, a method path and string parameters. It
 * passes that request to HttpClient.callServer with a response type and gets the parsed record
 * back in an OnServerCallback. Results reach listeners only through Event.dispatchCustomEvent or
 * dispatchErrorEvent under string keys, so listeners must register under the same keys. Some
 * handlers also write into the RoomModel singleton or finish TimerManage tasks.
 */
package com.selviren.liveroom.serverapi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.http.params.PluPostParamHandler;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.BaseRecordWithCode;
import com.selviren.liveroom.record.BlockUserRecord;
import com.selviren.liveroom.record.CardListRecord;
import com.selviren.liveroom.record.DelBlockUserRecord;
import com.selviren.liveroom.record.GuardAndVehicleRecord;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;

/**
 * 用户相关请求
 */

public class UserApiServer {

    /**
     * 用户信息卡片
     *
     * @param showcard 是否显示用户信息卡
     */
    public static void getCardUserInfo(final int roomId, final int userId, final boolean showcard) {

        // The response type passed to callServer is a TypeToken type, so the generic wrapper
        // BaseRecordWithCode<UserCardInfoRecord> can be parsed; a class literal would lose the
        // type parameter. Ids are sent as decimal strings, e.g. roomId 42 becomes "42", and
        // withFamilyInfo is always "1". The showcard flag decides which of two flows the reply
        // feeds: the user card or the host-info refresh.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.UserApi)
                .setMethod("user/getappusercardinfo")
                .addParam("roomId", roomId + "")
                .addParam("userId", userId + "")
                .addParam("withFamilyInfo", 1 + "")
                .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // A null record ends the callback with no event and no timer call, for
                        // either value of showcard.
                        if (record != null) {
                            // The cast matches the response type passed below; getData may still
                            // return null, which later steps check for.
                            UserCardInfoRecord infoRecord = ((BaseRecordWithCode<UserCardInfoRecord>) record).getData();
                            // Profile data is written back only for the signed-in user's own card:
                            // userId is turned into a string, e.g. 10086 becomes "10086", and
                            // compared with the stored uid string.
                            if (infoRecord != null && YoyoExt.getInstance().getUserModel().isLogin() && ("" + userId).equals(YoyoExt.getInstance().getUserModel().getUid())) {
                                if (infoRecord.getMedal() != null)
                                    RoomModel.getInstance().setMedal(infoRecord.getMedal());
                                // The pretty number is refreshed only when it is present and its
                                // number is non-empty, so an empty one never replaces the stored
                                // record.
                                if (infoRecord.getUser().getPrettyNumber() != null
                                        && !TextUtils.isEmpty(infoRecord.getUser().getPrettyNumber().getNumber())) {
                                    YoyoExt.getInstance().getUserModel().updatePrettyNumRecord(infoRecord.getUser().getPrettyNumber());
                                }
                            }
                            // dispatch event
                            if (showcard) {
                                // Dispatched even when infoRecord is null, so get_user_card_info
                                // listeners must accept a null payload.
                                Event.dispatchCustomEvent("get_user_card_info", infoRecord);
                            } else {
                                // On the host path, fan count, stored anchor and follow status
                                // change only when follow info is present, and RoomModel is
                                // updated before the two events go out.
                                if (infoRecord != null && infoRecord.getFollowInfo() != null) {
                                    // 获取成功
                                    RoomModel.getInstance().setFansNum(infoRecord.getFollowInfo().getFansCount());
                                    RoomModel.getInstance().saveAnchor(infoRecord);
                                    Event.dispatchCustomEvent("get_host_fan", null);
                                    // 是否关注
                                    Event.dispatchCustomEvent("check_attention", infoRecord.getFollowStatus());
                                }
                                // Runs for every non-null reply on this path, with or without
                                // follow info: the get_host_info task is completed first, then
                                // removed from TimerManage.
                                TimerManage.getInstance().completeOnceTask("get_host_info");
                                TimerManage.getInstance().removeTask("get_host_info");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors follow the same showcard split as successes.
                        if (showcard) {
                            Event.dispatchErrorEvent("get_user_card_info", code, message);
                        } else {
                            // Unlike the success path, the get_host_info task is only completed
                            // here, not removed, and the error is reported under get_host_fan.
                            TimerManage.getInstance().completeOnceTask("get_host_info");
                            Event.dispatchErrorEvent("get_host_fan", code, message);
                        }
                    }
                }, new TypeToken<BaseRecordWithCode<UserCardInfoRecord>>() {
                }.getType()
        );

    }

    /**
     * 用户禁言
     *
     * @param timeLength 禁言时长
     */
    public static void blockUser(int roomId, int userId, long timeLength) {
        // Mutes userId in roomId; timeLength is sent unchanged as expiredSeconds, e.g. 600 becomes
        // "600". The reply is parsed as BlockUserRecord.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("UserManage/BlockUser")
                        .addParam("roomId", roomId + "")
                        .addParam("userId", userId + "")
                        .addParam("expiredSeconds", timeLength + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    // The parsed record goes out as-is under result_block_user, with no null
                    // check, so listeners must validate it themselves.
                    @Override
                    public void onOK(Object record) {
                        // dispatch event
                        Event.dispatchCustomEvent("result_block_user", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("result_block_user", code, message);
                    }
                }, BlockUserRecord.class
        );
    }

    /**
     * 用户解除禁言
     */
    public static void delBlockUser(int roomId, int userId) {
        // Lifts a mute; the reply is parsed as DelBlockUserRecord, and both outcomes use the
        // del_block_user key.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("UserManage/DeleteBlockedUser")
                        .addParam("roomId", roomId + "")
                        .addParam("userId", userId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // dispatch event
                        Event.dispatchCustomEvent("del_block_user", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // dispatch event
                        Event.dispatchErrorEvent("del_block_user", code, message);
                    }
                }, DelBlockUserRecord.class
        );

    }

    /**
     * 添加房间内管理员
     */
    public static void addAdminUser(int roomId, int userId, int role) {
        // Grants role to userId in roomId through UserManage/AddUserRole; the reply is parsed with
        // BlockUserRecord, the same record type blockUser uses.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("UserManage/AddUserRole")
                        .addParam("roomId", roomId + "")
                        .addParam("userId", userId + "")
                        .addParam("role", role + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // dispatch event
                        Event.dispatchCustomEvent("result_add_admin", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("result_add_admin", code, message);
                    }
                }, BlockUserRecord.class
        );
    }

    /**
     * 解除房间管理员
     */
    public static void deleteAdminUser(int roomId, int userId, int role) {
        // Mirrors addAdminUser on UserManage/RemoveUserRole, with both outcomes reported under
        // result_del_admin.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("UserManage/RemoveUserRole")
                        .addParam("roomId", roomId + "")
                        .addParam("userId", userId + "")
                        .addParam("role", role + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // dispatch event
                        Event.dispatchCustomEvent("result_del_admin", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("result_del_admin", code, message);
                    }
                }, BlockUserRecord.class
        );
    }

    /**
     * 获取房间守护列表
     */
    public static void getGuardList(int roomId, int pageindex, int pageSize) {
        // This call uses the IDSelterelAPI host, not UserApi. pageIndex and pageSize are passed
        // through unchecked.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("guard/room")
                        .addParam("roomId", roomId + "")
                        .addParam("pageIndex", pageindex + "")
                        .addParam("pageSize", pageSize + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // A null record sends no event, so get_room_guard_list listeners hear
                        // nothing in that case.
                        if (record != null) {
                            Event.dispatchCustomEvent("get_room_guard_list", record);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("get_room_guard_list", code, message);
                    }
                }, GuardListRecord.class
        );
    }

    /**
     * 获取房间内守护信息
     */
    public static void getUserGuardInfo(int roomId) {
        // Asks the IDSelterelAPI host for guard info in roomId; only roomId is sent, with no user
        // id parameter.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("guard/userinroom")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // The record is stored in RoomModel before the event goes out, and a null
                        // record replaces any stored guard info with null.
                        RoomModel.getInstance().setUserGuardInfoRecord((UserGuardInfoRecord) record);
                        Event.dispatchCustomEvent("get_user_guard_info", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("get_user_guard_info", code, message);
                    }
                }, UserGuardInfoRecord.class
        );
    }

    /**
     * 踢出房间
     */
    public static void kickOutUser(int roomId, int userId) {
        // Removes userId from roomId; the reply is parsed as a raw BaseRecordWithCode, and both
        // outcomes go out under kickout_user.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("usermanage/kickoutroomuser")
                        .addParam("roomId", roomId + "")
                        .addParam("userId", userId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        Event.dispatchCustomEvent("kickout_user", record);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Event.dispatchErrorEvent("kickout_user", code, message);
                    }
                }, BaseRecordWithCode.class
        );
    }


    /**
     * 在线票据上报
     */
    @Deprecated
    public static void onlineTicket(String plu) {
        // The only request here built with PluPostParamHandler; it carries plu and xxform "1", and
        // passes null as the response type.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.UserApi)
                        .setMethod("online/otv2")
                        .addParam("plu", plu)
                        .addParam("xxform", 1 + "")
                        .build(PluPostParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // Both outcomes complete room_online_ticket, so the TimerManage task
                        // finishes whether the request succeeded or failed.
                        TimerManage.getInstance().completeOnceTask("room_online_ticket");
                    }

                    @Override
                    public void onError(int code, String message) {
                        TimerManage.getInstance().completeOnceTask("room_online_ticket");
                    }
                },
                null);
    }

    /**
     * 获取座驾列表
     */
    public static void getCarList(int roomId) {
        // Loads the room's vehicle list as a CardListRecord; failures are ignored, so get_car_list
        // never gets an error event.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("vehicle/GetRoomVehicleList")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            CardListRecord listRecord = (CardListRecord) record;
                            // A reply with null data changes nothing and sends no event, so the
                            // previous list stays in place.
                            if (listRecord.getData() != null) {
                                // The same list goes to RoomModel and to its car list update
                                // helper before the event fires, so both hold it when get_car_list
                                // listeners run.
                                RoomModel.getInstance().setCarList(listRecord.getData());
                                RoomModel.getInstance().getCarListUpdateHelper().setCarList(listRecord.getData());
                                Event.dispatchCustomEvent("get_car_list", listRecord);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }, CardListRecord.class
        );
    }

    /**
     * 获取守护和座驾相关信息
     */
    public static void getGuardAndVehicle(int roomId) {
        // Fetches guard and vehicle identity together from the MbTga host in one call; errors are
        // dropped with no event.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.MbTga)
                        .setMethod("chatroom/JoinRoomIdentity")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            // The guard part is stored in RoomModel and dispatched under
                            // get_user_guard_info, the same key getUserGuardInfo uses, so those
                            // listeners receive guard info from either call.
                            GuardAndVehicleRecord guardAndVehicleRecord = (GuardAndVehicleRecord) record;
                            // 保存房间守护信息
                            RoomModel.getInstance().setUserGuardInfoRecord(guardAndVehicleRecord.getGuardInfo());
                            // 保存座驾信息
                            RoomModel.getInstance().setSelfCar(guardAndVehicleRecord.getVehicleInfo());
                            // 派发事件
                            Event.dispatchCustomEvent("get_user_guard_info", guardAndVehicleRecord.getGuardInfo());
                            // get_user_guard_vehicle listeners get the whole record, vehicle info
                            // included.
                            Event.dispatchCustomEvent("get_user_guard_vehicle", guardAndVehicleRecord);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }, GuardAndVehicleRecord.class
        );
    }

    /**
     * 清除座驾列表云缓存
     */
    public static void clearCarListCache(int roomId){
        // Whatever the outcome, the callback reloads the car list using the room id held by
        // RoomModel when the reply arrives, not the roomId argument.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object record) {
                getCarList(RoomModel.getInstance().getRoomId());
            }

            @Override
            public void onError(int code, String message) {
                getCarList(RoomModel.getInstance().getRoomId());
            }
        };
        // Sends roomId to vehicle/AddUserVehicleToRoomList with a null response type; the car list
        // reload runs only after this reply or error arrives.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("vehicle/AddUserVehicleToRoomList")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                callback,
                null
        );
    }

}
