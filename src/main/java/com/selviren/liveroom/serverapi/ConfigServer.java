/*
 * Wraps configuration and fan-medal requests as static calls, each sending one GET through
 * HttpClient.callServer with parameters built by BaseParamHandler.Builder into a
 * PluGetParamHandler and the response parsed into the type given by a Gson TypeToken or class. The
 * gift and VIP config calls store their results in the ConfigModel or RoomModel singletons and tie
 * into TimerManage through a task key per request: the task is removed on success, and
 * completeOnceTask is called on it on failure. The medal calls never touch the models; they
 * forward results to listeners through Event, using the same event name for the success event and
 * the error event. The class holds no state of its own, so calls can be made in any order.
 */
package com.selviren.liveroom.serverapi;

import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.BaseRiskRecord;
import com.selviren.liveroom.record.ChatMedalRecord;
import com.selviren.liveroom.record.FanMedalStatusRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.record.RoomMedalRecord;
import com.selviren.liveroom.record.VipConfigRecord;

import java.util.List;

/**
 * 请求配置
 */

public class ConfigServer {

    /**
     * 获取全局礼物信息
     */
    public static void getAllGiftConfig() {
        // Fetches the global gift list; the anonymous TypeToken subclass keeps the generic
        // List<GiftConfigRecord> type, which erasure would otherwise lose, so the parser can build
        // typed records.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.ConfigApi)
                        .setMethod("item/getallitemsV2")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // The cast is unchecked and relies on the parser having honoured the
                        // TypeToken passed as the last argument.
                        ConfigModel.getInstance()
                                .setGiftConfigs((List<GiftConfigRecord>) result);
                        // Only a successful fetch removes the "get_gift_config" timer task; the
                        // failure path below calls completeOnceTask on the same key instead.
                        TimerManage.getInstance().removeTask("get_gift_config");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are dropped here, so listeners get no event
                        // when this request fails.
                        TimerManage.getInstance().completeOnceTask("get_gift_config");
                    }
                }, new TypeToken<List<GiftConfigRecord>>() {
                }.getType());
    }

    /**
     * 获取某个房间的服务器礼物结果
     *
     * @param roomId 房间id
     */
    public static void getRoomGiftConfig(final int roomId) {
        // Same endpoint as the PK variant below but keyed by the caller's room; the int is turned
        // into a string because the builder takes string parameters.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.ConfigApi)
                        .setMethod("item/getitemconfigsV2")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        TimerManage.getInstance().removeTask("get_room_gift_config");
                        // The strategy is stored before the event fires, so listeners of
                        // "get_room_gift_strategy_ok" can read it from RoomModel rather than from
                        // an event payload, which this event does not carry.
                        RoomModel.getInstance().setGiftStrategy((List<GiftStrategyRecord>) result);
                        // Listeners hear only of success; on failure only the timer task is
                        // touched.
                        Event.dispatchCustomEvent("get_room_gift_strategy_ok");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_room_gift_config");
                    }
                }, new TypeToken<List<GiftStrategyRecord>>() {
                }.getType());
    }

    /**
     * 获取pk房间的服务器礼物结果
     */
    public static void getPKRoomGiftConfig() {
        // The room id here is fixed in code rather than passed in, and the result goes to a
        // separate PK strategy slot in RoomModel, so it does not overwrite the one set by
        // getRoomGiftConfig.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.ConfigApi)
                        .setMethod("item/getitemconfigsV2")
                        .addParam("roomId", 2455373 + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        TimerManage.getInstance().removeTask("get_room_pk_gift_config");
                        RoomModel.getInstance().setPkGiftStrategy((List<GiftStrategyRecord>) result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_room_pk_gift_config");
                    }
                }, new TypeToken<List<GiftStrategyRecord>>() {
                }.getType());
    }

    /**
     * 获取VIP相关配置
     */
    public static void getVipResConfig() {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.ConfigApi)
                        .setMethod("config/getvipres")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // The VIP config is parsed as a single object, not a list, because a plain
                        // class is passed as the response type.
                        ConfigModel.getInstance()
                                .setVipConfigs((VipConfigRecord) result);
                        // The model is updated first and the same record is also sent as the event
                        // payload, so listeners can use either source.
                        Event.dispatchCustomEvent("config_vip", result);
                        TimerManage.getInstance().removeTask("get_vip_config");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_vip_config");
                    }
                }, VipConfigRecord.class);
    }

    /**
     * 获取一个房间主播佩戴的粉丝勋章
     *
     * @param roomId 房间id
     */
    public static void getMedalMore(final String roomId) {
        // The callback is built first so it can be wrapped in RiskServerCallback below; the raw
        // result object is passed straight on as the event payload.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                Event.dispatchCustomEvent("get_room_medal_result", result);
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("get_room_medal_result", code, msg);
            }
        };
        // The TypeToken names the BaseRiskRecord envelope, while callback handling goes through
        // the RiskServerCallback wrapper rather than this callback directly.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("medal/GetMedalMore")
                        .addParam("roomId", roomId)
                        .build(PluGetParamHandler.class),
                new RiskServerCallback(callback),
                new TypeToken<BaseRiskRecord<RoomMedalRecord>>() {
                }.getType());
    }

    /**
     * 更新佩戴/取消佩戴的勋章
     */
    public static void updateMymedal(final String roomId, final String medalId, final String status) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                // A null result yields no event at all, so listeners waiting on
                // "update_medal_RESULT" see nothing in that case.
                if (result != null) {
                    BaseRiskRecord baseRecord = (BaseRiskRecord) result;
                    FanMedalStatusRecord statusRecord = new FanMedalStatusRecord();
                    // The key joins room and medal ids, for example roomId "100" and medalId "7"
                    // give "100_7", which lets listeners match the result to the medal they
                    // toggled.
                    statusRecord.setKey(roomId + "_" + medalId);
                    // The status echoed to listeners is the one the caller requested, not a value
                    // read from the response; only the message comes from the server.
                    statusRecord.setStatus(status);
                    if (baseRecord != null) {
                        statusRecord.setMessage(baseRecord.getMessage());
                    }
                    // This callback is passed to callServer unwrapped, so result is the
                    // BaseRiskRecord envelope itself, which is why it is cast to that type above.
                    Event.dispatchCustomEvent("update_medal_RESULT", statusRecord);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("update_medal_RESULT", code, msg);
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("medal/updatemymedal")
                        .addParam("medalId", medalId)
                        .addParam("roomId", roomId)
                        .addParam("status", status)
                        .build(PluGetParamHandler.class),
                callback,
                new TypeToken<BaseRiskRecord>() {
                }.getType());
    }

    /**
     * 自动更新佩戴/取消佩戴粉丝勋章
     *
     * @param status "1" 表示开启自动更换
     */
    public static void autoChangeMedal(final String status) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                // As in updateMymedal, a null result produces no event.
                if (result != null) {
                    BaseRiskRecord baseRecord = (BaseRiskRecord) result;
                    FanMedalStatusRecord statusRecord = new FanMedalStatusRecord();
                    if (baseRecord != null) {
                        statusRecord.setMessage(baseRecord.getMessage());
                    }
                    // Only the exact string "1" yields true; "0", any other text or null yields
                    // false, and calling equals on the literal avoids a NullPointerException when
                    // status is null.
                    statusRecord.setAutoChanged("1".equals(status));
                    Event.dispatchCustomEvent("get_room_changeMedal_result", statusRecord);

                }
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("get_room_changeMedal_result", code, msg);
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("medal/AutoChangeMedal")
                        .addParam("status", status)
                        .build(PluGetParamHandler.class),
                callback,
                new TypeToken<BaseRiskRecord>() {
                }.getType());
    }

    /**
     * 获取聊天中显示的粉丝勋章
     *
     * @param roomId 房间id
     */
    public static void getMedalFromChat(final String roomId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                Event.dispatchCustomEvent("get_room_chat_medal_result", result);
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("get_room_chat_medal_result", code, msg);
            }
        };
        // roomId is already a String, so appending an empty string only turns a null into "null";
        // the callback is wrapped in RiskServerCallback, as in getMedalMore.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.IDSelterelAPI)
                        .setMethod("medal/GetMedalFromChat")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new RiskServerCallback(callback),
                new TypeToken<BaseRiskRecord<ChatMedalRecord>>() {
                }.getType());
    }
}
