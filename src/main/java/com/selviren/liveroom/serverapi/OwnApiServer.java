/*
 * Calls the user's own actions on the YoyoAPI host: follow, unfollow, a play report and a jump
 * configuration fetch. Each builds GET parameters with PluGetParamHandler and hands them to
 * HttpClient.callServer. Follow results are split into owner and non-owner events by comparing the
 * target id with the room info held in RoomModel. The jump configuration is stored in ConfigModel
 * and drives the timer task keyed get_room_jump_strategy.
 */
package com.selviren.liveroom.serverapi;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.AttentionRecord;
import com.selviren.liveroom.record.JumpStrategyRecord;

/**
 * 自己相关接口
 */
public class OwnApiServer {

    /**
     * 关注事件
     */
    public static void doAttention(final int userId, final String roomId){
        // The owner check runs when the reply arrives, not when the request is sent. It therefore
        // uses whatever room info RoomModel holds at that moment, and a null room info always
        // yields do_attention.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/user/follow")
                .addParam("toUid", userId + "")
                .addParam("roomId", roomId)
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                //主播
                if (RoomModel.getInstance().getRoomInfoRecord() != null
                        && userId == RoomModel.getInstance().getRoomInfoRecord().getUserId()) {
                    Event.dispatchCustomEvent("do_attention_host", object);
                } else {
                    Event.dispatchCustomEvent("do_attention", object);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // This is the same owner test as in onOK, done on strings instead of ints. For int
                // ids both forms give the same answer, e.g. 7 and "7".
                if (RoomModel.getInstance().getRoomInfoRecord() != null
                        && (userId + "").equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
                    Event.dispatchErrorEvent("do_attention_host", code, msg);
                } else {
                    Event.dispatchErrorEvent("do_attention", code, msg);
                }
            }
        }, AttentionRecord.class);
    }

    /**
     * There is no owner split here. Success and failure both use cancel_attention, and the parsed
     * AttentionRecord is passed on as it arrives, which may be null.
     */
    public static void cancelAttention(int userId) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/user/unfollow")
                .addParam("toUid", userId + "")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                Event.dispatchCustomEvent("cancel_attention", object);
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("cancel_attention", code, msg);
            }
        }, AttentionRecord.class);
    }

    /**
     * 悠悠上报
     */
    public static void yoyoReport(String roomId, String userId, String playId, String views, String cost) {
        // Each argument is appended to "", so a null value is sent as the text "null". With a null
        // type and empty callbacks, the reply is dropped.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/singer/report")
                .addParam("roomId", roomId + "")
                .addParam("userId", userId + "")
                .addParam("playId", playId + "")
                .addParam("views", views + "")
                .addParam("cost", cost + "")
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
     * 跳转策略
     */
    public static void jumpStrategy() {
        // The task get_room_jump_strategy is removed only after a record arrives with status
        // 10000. That record is also stored in ConfigModel before the removal.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/room/jumpConfig")
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object object) {
                if (object != null) {
                    JumpStrategyRecord record = (JumpStrategyRecord) object;
                    if (record.getStatus() == 10000) {
                        ConfigModel.getInstance().setJumpStrategyRecord(record);
                        TimerManage.getInstance().removeTask("get_room_jump_strategy");
                        return;
                    }
                }
                // This is reached for a null body or any status other than 10000. Like the error
                // path, it calls completeOnceTask on the same key instead of removing the task.
                TimerManage.getInstance().completeOnceTask("get_room_jump_strategy");
            }

            @Override
            public void onError(int code, String msg) {
                TimerManage.getInstance().completeOnceTask("get_room_jump_strategy");
            }
        }, JumpStrategyRecord.class);
    }

}
