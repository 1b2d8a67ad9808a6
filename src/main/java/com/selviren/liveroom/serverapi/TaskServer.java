/*
 * Calls task, treasure-box, birthday and wish endpoints on the TaskUPlu host, each with GET
 * parameters built by PluGetParamHandler. Results are broadcast through Event keys, stored in
 * RoomModel or ConfigModel, or shown as toasts. Some calls pass a null type so that the callback
 * receives the unparsed reply, and getGiftCount passes a generic list Type. getUserTask also
 * reports back to the timer task task_request.
 */
package com.selviren.liveroom.serverapi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.BirthCountRecord;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.record.WishInfoRecord;
import com.selviren.liveroom.record.WishListRecord;
import com.selviren.liveroom.report.YoyoReport;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务相关接口
 */
public class TaskServer {

    /**
     * 获取任务信息
     *
     * @param roomId
     */
    public static void getUserTask(final int roomId) {
        // The type is null, so the listeners of get_task_info receive the reply unparsed. The
        // platform parameter is fixed at "1".
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("MissionV2/GetMissioninfoV3")
                .addParam("roomId", roomId + "")
                .addParam("platform", "1")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                Event.dispatchCustomEvent("get_task_info", object);
                // completeOnceTask("task_request") runs on success and on error alike, after the
                // event. The timer task is therefore marked done whatever the outcome.
                TimerManage.getInstance().completeOnceTask("task_request");
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("get_task_info", code, msg);
                TimerManage.getInstance().completeOnceTask("task_request");
            }
        }, null);
    }

    /**
     * 获取主播任务
     *
     * @param userId
     */
    public static void getHostTask(final int userId) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("missionhost/getstep")
                .addParam("userId", userId + "")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                // The parsed ChallengeTaskRecord, possibly null, goes out unchecked. Errors use
                // the same key as an error event.
                Event.dispatchCustomEvent("get_host_task_status", object);
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("get_host_task_status", code, msg);
            }
        }, ChallengeTaskRecord.class);
    }

    /**
     * 开宝箱
     *
     * @param boxId
     */
    public static void openTaskBox(final String boxId) {
        // Fire-and-forget: both callbacks are empty and the type is null, so no result or error
        // reaches anyone.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("missionhost/openbox")
                .addParam("boxId", boxId)
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        }, null);
    }

    /**
     * 生日会 当前礼物数量
     * @param roomId
     */
    public static void getGiftCount(int roomId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    // A null body is ignored. Errors are silent too, so listeners only ever see a
                    // parsed list.
                    Event.dispatchCustomEvent("update_push_birthcount", object);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("birthday/GetBirthDayItemCount")
                .addParam("roomId", roomId + "")
                .build(PluGetParamHandler.class), callback, new TypeToken<List<BirthCountRecord>>(){}.getType());
    }

    /**
     * 提交许愿
     * @param description
     * @param finishStep
     * @param itemId
     */
    public static void wishGift(String description, String finishStep, String itemId, final int roomId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    // The null type passed below means the object is the raw reply string, which
                    // is parsed here by hand.
                    String str = (String) object;
                    try {
                        JSONObject obj = new JSONObject(str);
                        // This default failure text is shown when code is absent, and also when
                        // code is non-zero without a message.
                        String result = "许愿失败，请重新尝试哦！";
                        String wishingId = "";
                        if (obj.has("code")) {
                            String status = obj.getString("code");
                            // Only code "0" counts as success. For example,
                            // {"code":"0","data":"88"} sets wishingId to 88, fires wish_success,
                            // and reports status 1.
                            if ("0".equals(status)) {
                                if (obj.has("data")) {
                                    wishingId = obj.getString("data");
                                }
                                Event.dispatchCustomEvent("wish_success");
                                result = "许愿成功";
                                // The status is rewritten from "0" to "1" for the report only.
                                // Non-zero codes are reported as received, e.g. 3 stays 3.
                                status = "1";
                            } else if (obj.has("message")) {
                                result = obj.getString("message");
                            }
                            // The report is sent only when the reply has a code. An empty
                            // wishingId is written as JSON null, e.g. for room 5:
                            // {"room_id":5,"status":3,"wishing_id":null,"rid":66}.
                            YoyoReport.reportWishPool(roomId, YoyoReport.YoyoSuipaiEvent.host_do_wish,
                                    "{\"room_id\":" + roomId + ",\"status\":" + status + ",\"wishing_id\":" + (TextUtils.isEmpty(wishingId) ? "null" : wishingId) + ",\"rid\":66}");
                        }
                        // The toast is shown whether or not code was present. A malformed reply
                        // throws JSONException before this line, so the user then sees no toast.
                        ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(), result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors show the same default failure text and send no report.
                ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(), "许愿失败，请重新尝试哦！");
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("wish/SaveWish")
                .addParam("description", description)
                .addParam("finishStep", finishStep)
                .addParam("itemId", itemId)
                .build(PluGetParamHandler.class), callback, null);
    }

    /**
     * 许愿列表
     * @param roomId
     */
    public static void getWishPoolList(int roomId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    WishListRecord record = (WishListRecord) object;
                    // The record is stored only when its code is exactly "0". Any other reply or
                    // error leaves the previous ConfigModel value in place and sends no event.
                    if (record != null && !TextUtils.isEmpty(record.getCode()) && "0".equals(record.getCode())) {
                        ConfigModel.getInstance().setWishListRecord(record);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("wish/GetWishItems")
                .addParam("roomid", roomId + "")
                .build(PluGetParamHandler.class), callback, WishListRecord.class);
    }

    /**
     * 许愿信息
     * @param userId
     */
    public static void getRoomWishInfo(int userId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    WishInfoRecord record = (WishInfoRecord) object;
                    // The record is stored only when it has a non-empty icon. The event below
                    // still fires for any non-null reply, so listeners reading RoomModel may find
                    // an earlier record.
                    if (record != null && !TextUtils.isEmpty(record.getIcon())) {
                        RoomModel.getInstance().setWishInfoRecord(record);
                    }
                    Event.dispatchCustomEvent("get_room_wishinfo");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.TaskUPlu)
                .setMethod("wish/getwish")
                .addParam("userId", userId + "")
                .build(PluGetParamHandler.class), callback, WishInfoRecord.class);
    }
}
