/*
 * Wraps gift, song, red-packet, inventory and birthday-card requests as static calls that each
 * send one GET through HttpClient.callServer and report back through Event custom or error events.
 * Several success paths also write server-returned state into shared singletons before the event
 * fires: user level, stealth, pretty number and balances on YoyoExt's UserModel, the medal and
 * received gifts on RoomModel. Calls that pass RiskServerCallback see a result cast directly to
 * the inner record type, while those passing their callback directly unwrap the BaseRiskRecord or
 * BaseRecordWithCode envelope themselves. Some calls drop errors silently, and a few report
 * failures under a different event name from their success event, so listeners must subscribe to
 * the names each method actually uses.
 */
package com.selviren.liveroom.serverapi;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.builder.ChatBuildHelper;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.InventoryRecord;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.record.BaseRecordWithCode;
import com.selviren.liveroom.record.BaseRiskRecord;
import com.selviren.liveroom.record.BirthCardRecord;
import com.selviren.liveroom.record.DragRedResultRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.RedpacketDetailRecord;
import com.selviren.liveroom.record.RedpacketResultRecord;
import com.selviren.liveroom.record.RoomGiftRecordPayload;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.record.SongGiftList;
import com.selviren.liveroom.record.SongResultRecord;

import java.util.List;

/**
 * 礼物相关
 */

public class GiftApiServer {

    /**
     * Log tag used only by getGiftRecord's debug output.
     */
    private static final String TAG = "GiftApiServer";

    /**
     * 发礼物相关请求,加入风控
     *
     * @param roomId  房间id
     * @param count   发了多少个
     * @param sendAll 是否连送
     * @param to      送给谁
     */
    public static void sendGift(final int roomId,
                                final String type,
                                final String count,
                                final boolean sendAll,
                                final boolean first,
                                final String costType,
                                final double price,
                                final String to,
                                final int consumeType) {
        // Success and failure both go to "send_gift_ok", through dispatchCustomEvent and
        // dispatchErrorEvent respectively; price is not sent to the server but is kept on the
        // result and controls the balance update.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                if (result != null) {
                    SendGiftResultInfo info = (SendGiftResultInfo) result;
                    // The caller's price is copied onto the result so listeners can see what the
                    // gift cost without looking it up again.
                    info.setPrice(price);
                    // Level, stealth, pretty number and room medal are updated only for a
                    // logged-in user whose response carries profiles; a missing profiles block
                    // leaves all four untouched.
                    if (YoyoExt.getInstance().getUserModel().isLogin() &&
                            info.getProfiles() != null) {
                        YoyoExt.getInstance().getUserModel()
                                .updateUserLvl(info.getProfiles().getNewGrade());
                        YoyoExt.getInstance().getUserModel().setStealthy(info.getProfiles().getStealthy());
                        YoyoExt.getInstance().getUserModel().updatePrettyNumRecord(info.getProfiles().getPrettyNumber());

                        RoomModel.getInstance().setMedal(info.getMedal());
                    }
                    // The coin balance is updated only for priced gifts; a free gift (price 0)
                    // leaves it as it was, while the noble balance on the next line is always
                    // overwritten from the response.
                    if (price > 0) {
                        YoyoExt.getInstance().getUserModel().updateUserBalance(
                                info.getBalance());
                    }
                    // After this the result's consumeType is set: 2 is kept as is, and any other
                    // value, for example 1, is recorded as 1021.
                    YoyoExt.getInstance().getUserModel().updateUserNobleBalance(
                            info.getNobleBalance());

                    //临时借信息使用，告知发了什么类型的收费
                    info.setConsumeType(consumeType == 2 ? consumeType : 1021);
                }
                // The event fires even when result is null, so listeners must handle a null
                // payload.
                Event.dispatchCustomEvent("send_gift_ok", result);
            }

            @Override
            public void onError(int code, String msg) {
                // Server codes are mapped to negative local codes so listeners can tell these
                // cases apart; any code not listed passes through unchanged.
                if (code == 100013) {//余额不足
                    try {
                        // For the insufficient-balance case the local code depends on the payment
                        // type: costType "1" gives -100001, and any other integer such as "2"
                        // gives -100002.
                        code = Integer.parseInt(costType) == 1
                                ? -100001
                                : -100002;
                    } catch (Exception e) {
                        // Integer.parseInt throws on null or non-numeric text such as "abc", which
                        // falls back to -200000.
                        code = -200000;
                    }
                } else if (code == 10) {//非法状态
                    code = -100000;
                } else if (code == 100014) {//礼物非vip不能送
                    code = -100003;
                } else if (code == 100016) {//贵族
                    code = -100004;
                } else if (code == 100019) {//贵族等级不够，不让购买
                    code = -100019;
                } else if (code == 710001) {//升级礼物低于当前等级
                    code = -100005;
                } else if (code == 710002) {//升级礼物达到当前等级
                    code = -100006;
                } else if (code == 710003) {//升级礼物不存在
                    code = -100007;
                } else if (code == 710004) {
                    code = -100008;
                } else if (code == 710005) {//主播的龙团数量不足
                    code = -100009;
                }
                // The gift type is prefixed to the message, so type "rose" with message "fail"
                // becomes "rose#fail", letting listeners recover which gift failed.
                Event.dispatchErrorEvent("send_gift_ok", code, type + "#" + msg);
            }
        };
        // consumeType and sendAll are sent as text; "via" is a fixed value.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/sendgiftv2")
                        .addParam("number", count)
                        .addParam("roomId", roomId + "")
                        .addParam("sendAll", String.valueOf(sendAll))
                        .addParam("targetUserId", to)
                        .addParam("consumeType", consumeType + "")
                        .addParam("type", type)
                        .addParam("via", "2")
                        .build(PluGetParamHandler.class),
                new RiskServerCallback(callback),
                new TypeToken<BaseRiskRecord<SendGiftResultInfo>>() {
                }.getType());
    }

    /**
     * 获取当前手持喇叭
     */
    public static void getHornInfo() {
        // Passing null as the response type leaves parsing to HttpClient's default handling, so
        // the payload's shape is not fixed here.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/GetHornInfo")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        Event.dispatchCustomEvent("action_get_horn_info_num", result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failure fires the same event with no payload rather than an error event,
                        // so listeners see it as a success carrying no data.
                        Event.dispatchCustomEvent("action_get_horn_info_num");
                    }
                }, null);
    }

    /**
     * 获取点歌列表
     */
    public static void getSongGiftList(final int roomId) {
        // Errors are ignored here, so a failed fetch produces no event and listeners simply never
        // hear back.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.YoyoAPI)
                        .setMethod("api/room/songList")
                        .addParam("roomId", String.valueOf(roomId))
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        Event.dispatchCustomEvent("request_song_gift_list_ok", (SongGiftList) result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, SongGiftList.class);
    }

    /**
     * 接受主播发歌
     */
    public static void acceptSong(final String songId) {
        // Success fires "accept_song_gift_ok" with no payload; failures produce no event.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.YoyoAPI)
                        .setMethod("api/singer/acceptSong")
                        .addParam("songId", songId)
                        .addParam("device", "4")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        Event.dispatchCustomEvent("accept_song_gift_ok");
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, null);
    }

    /**
     * 获取免费礼物的库存数量
     */
    public static void getFreeGiftNum(final String itemName) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/getiteminventory")
                        .addParam("item", itemName)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, null);
    }


    /**
     * 红包相关
     */

    /**
     * 点击拆红包
     */
    public static void openRedpacket(final int redPackId, final int roomId) {
        // The callback is wrapped in RiskServerCallback below, so result arrives already cast to
        // RedpacketResultRecord.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                if (result != null) {
                    RedpacketResultRecord record = ((RedpacketResultRecord) result);
                    // result is forced to 0 before dispatch, so every record that reaches
                    // listeners on this path carries 0 there; failures arrive separately through
                    // the error event of the same name.
                    record.setResult(0);
                }
                Event.dispatchCustomEvent("room_red_packet_result", result);
            }

            @Override
            public void onError(int code, String msg) {
                Event.dispatchErrorEvent("room_red_packet_result", code, msg);
            }
        };
        // The room id is sent under the lowercase key "roomid", unlike the "roomId" key used by
        // the other calls in this class.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.EventApiPlu)
                        .setMethod("redenvelope/moneydrawV2")
                        .addParam("id", redPackId + "")
                        .addParam("roomid", roomId + "")
                        .build(PluGetParamHandler.class),
                new RiskServerCallback(callback),
                new TypeToken<BaseRiskRecord<RedpacketResultRecord>>() {
                }.getType());
    }


    /**
     * 点歌
     *
     * @param roomId   房间id
     * @param songName 歌名
     */
    public static void song(String roomId, String songName) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.YoyoAPI)
                        .setMethod("api/room/requestSong")
                        .addParam("roomId", roomId)
                        .addParam("songName", songName)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // The response is parsed as SongResultRecord, and success is decided by
                        // its status field rather than by the HTTP callback alone.
                        SongResultRecord record = (SongResultRecord) result;
                        // Only status 10000 counts as success; any other status is sent to onError
                        // below with the server's status and message.
                        if (record.getStatus() == 10000) {
                            // A successful status without data produces no event, so listeners get
                            // neither success nor error in that case.
                            if (record.getData() == null) {
                                // TODO: 没有数据，点歌失败
                            } else {
                                // Both balances are taken from the nested song gift and updated
                                // before "song_suc" fires, so listeners read fresh balances.
                                YoyoExt.getInstance().getUserModel()
                                        .updateUserBalance(record.getData().getSongGift().getBalance());
                                YoyoExt.getInstance().getUserModel()
                                        .updateUserNobleBalance(record.getData().getSongGift().getNobleBalance());
                                Event.dispatchCustomEvent("song_suc", record);
                            }
                        } else {
                            // Calling this callback's own onError keeps a single error route, so
                            // in-band failures and transport failures both reach "song_suc" as
                            // error events.
                            onError(record.getStatus(), record.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Event.dispatchErrorEvent("song_suc", code, msg);
                    }
                }, SongResultRecord.class);
    }


    /**
     * 获取用户现在拥有的所有道具还有数量
     */
    public static void getMyInventory() {
        // The inventory is parsed as a List<InventoryRecord>; errors are dropped without an event.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/myinventory")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // A null result dispatches nothing, so listeners keep whatever inventory
                        // they already had.
                        if (result != null) {
                            Event.dispatchCustomEvent("get_user_inventory", result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, new TypeToken<List<InventoryRecord>>() {
                }.getType());
    }

    /**
     * 拖动红包相关
     */

    /**
     * 打开一个拖动红包
     */
    public static void openDragRedpacket(final String id) {
        // This callback is passed unwrapped, so result is the whole BaseRiskRecord envelope and
        // the record is taken out of it by hand.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                if (result != null) {
                    // The envelope is used raw; getData is cast to DragRedResultRecord on the
                    // strength of the TypeToken given below.
                    BaseRiskRecord redpacketResultRecord = (BaseRiskRecord) result;
                    DragRedResultRecord data =
                            (DragRedResultRecord) redpacketResultRecord.getData();
                    if (data != null) {
                        // The envelope's code is copied onto the inner record because listeners
                        // receive only the record, not the envelope.
                        data.setCode(redpacketResultRecord.getCode());
                    }
                    // data may be null here and is still dispatched, so listeners must handle a
                    // null payload.
                    Event.dispatchCustomEvent("room_drag_red_packet_result", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures go to "close_drag_red_packet_result", not the
                // "room_drag_red_packet_result" name used on success, so only listeners of that
                // name see them.
                Event.dispatchErrorEvent("close_drag_red_packet_result", code, msg);
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.EventApiPlu)
                        .setMethod("redenvelope/geedrawv2")
                        .addParam("id", id)
                        .build(PluGetParamHandler.class),
                callback,
                new TypeToken<BaseRiskRecord<DragRedResultRecord>>() {
                }.getType());
    }


    /**
     * 获取送礼物的记录
     */
    public static void getGiftRecord(final String roomId, final String pageIndex,
                                     final String pageSize) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.MbTga)
                        .setMethod("ChatRoom/GetSessMsg")
                        .addParam("roomId", roomId)
                        .addParam("pageIndex", pageIndex)
                        .addParam("pageSize", pageSize)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // The received gifts are loaded into RoomModel and the event then fires
                        // without a payload, so listeners must read the list from RoomModel.
                        Log.e(TAG, "getGiftRecord : ok " + result);
                        if (result != null) {
                            RoomGiftRecordPayload payload = (RoomGiftRecordPayload) result;
                            RoomModel.getInstance().loadRoomGifts(payload.getItems());
                            Log.e(TAG, "dispatch event");
                            Event.dispatchCustomEvent("update_receive_gift_list");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "getGiftRecord : on error");
                        // Unlike the success event, failures carry the server code and message.
                        Event.dispatchErrorEvent("update_receive_gift_list", code, msg);
                    }
                }, RoomGiftRecordPayload.class);
    }


    /**
     * 获取一个拖动红包的详情
     */
    public static void openDragRedpacketDetail(final String id) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.EventApiPlu)
                        .setMethod("redenvelope/detail")
                        .addParam("id", id)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // Success and failure again use different event names, "room_..." for the
                        // detail and "close_..." for errors.
                        Event.dispatchCustomEvent("room_drag_red_packet_detail_result", result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Event.dispatchErrorEvent("close_drag_red_packet_detail_result", code, msg);
                    }
                }, RedpacketDetailRecord.class);
    }

    /**
     * 找到现在的聚合物进度
     *
     * @param itemName 聚合礼物的资源名
     */
    public static void getPolymer(final String itemName, final int roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/getpolymer")
                        .addParam("itemname", itemName)
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        if (result != null) {
                            BaseRecordWithCode recordWithCode = (BaseRecordWithCode) result;
                            // Only code 0 produces an event; any other code, a null result or a
                            // transport error leaves listeners without a callback.
                            if (recordWithCode.getCode() == 0) {
                                PolymerProgressRecord record =
                                        ((PolymerProgressRecord) recordWithCode.getData());
                                // The requested item name is attached because the response does
                                // not identify the polymer, letting listeners match progress to
                                // the gift they asked about.
                                record.setPolymerItemName(itemName);
                                Event.dispatchCustomEvent("get_polymer_progress", record);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }, new TypeToken<BaseRecordWithCode<PolymerProgressRecord>>() {
                }.getType());
    }

    /**
     * 赠送生日贺卡
     *
     * @param content 要赠送的贺卡信息
     * @param roomId  房间id
     */
    public static void sendBirthCard(final String content, String roomId, String type, final int year) {
        // Errors are ignored by this callback; all feedback comes from the in-band result field of
        // BirthCardRecord.
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(final Object result) {
                if (result != null) {
                    BirthCardRecord birthCardRecord = ((BirthCardRecord) result);
                    // result 1 is success, -10 raises "result_no_money", and any other value shows
                    // a generic failure toast.
                    if (birthCardRecord.getResult() == 1) {
                        // Level, stealth and coin balance are updated only when the user is logged
                        // in and the response has profiles.
                        if (YoyoExt.getInstance().getUserModel().isLogin() &&
                                birthCardRecord.getProfiles() != null) {
                            YoyoExt.getInstance().getUserModel()
                                    .updateUserLvl(birthCardRecord.getProfiles().getNewGrade());
                            YoyoExt.getInstance().getUserModel()
                                    .setStealthy(birthCardRecord.getProfiles().getStealthy());
                            YoyoExt.getInstance().getUserModel()
                                    .updateUserBalance(birthCardRecord.getBalance());
                        }
                        // The local gift animation is built from the current user's own data and
                        // marked as sent by self, so it can be shown without waiting for a
                        // broadcast.
                        UserModel userModel = YoyoExt.getInstance().getUserModel();
                        DoubleGift gift = new DoubleGift(birthCardRecord);
                        gift.setAvatar(userModel.getAvatar());
                        gift.setUsername(userModel.getName());
                        gift.setUid(userModel.getUid());
                        gift.setSendSelf(true);
                        gift.setNewGrade("" + userModel.getUserLvl());
                        // A hidden user is shown with the built-in mystery avatar and their
                        // nickname instead of their real avatar.
                        if (userModel.isHide()) {
                            gift.setStealthy(
                                    new RoomStealthy("res:///" + R.mipmap.img_mystery_man_touxiang,
                                            userModel.getNickName(), userModel.isHide()));
                        }

                        //更新礼物动画
                        Event.dispatchCustomEvent("get_one_gift_msg", gift);

                        //聊天室添加一条送礼物信息
                        if (birthCardRecord.getProfiles() != null) {
                            // The chat line is added only when profiles are present, because its
                            // item name and count come from there.
                            GiftChatRecord chatRecord = new GiftChatRecord();
                            chatRecord.time = TimeUtil.formatCurTime();
                            chatRecord.from = ChatBuildHelper.createUserRecordBySelf();
                            chatRecord.itemType = birthCardRecord.getProfiles().getItemName();
                            chatRecord.giftNum = birthCardRecord.getProfiles().getNumber() + "";

                            // The gift config is looked up by the item name from the response to
                            // fill in the image URL and title.
                            GiftConfigRecord record = ConfigModel.getInstance()
                                    .getGiftConfig(chatRecord.itemType);
                            chatRecord.giftUrl = ConfigModel.getGiftImgUrl(record);
                            chatRecord.giftName = record.getTitle();
                            chatRecord.chatType = "type_chat_gift";
                            Event.dispatchCustomEvent("action_chat_message_update", chatRecord);
                        }

                        // "update_balance" fires after both UI events, and the toast includes the
                        // caller's year value.
                        Event.dispatchCustomEvent("update_balance");
                        ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(),
                                "贺卡已经送出~主播收到" + year + "块蛋糕就能看到贺卡辣");
                    } else if (birthCardRecord.getResult() == -10) {
                        Event.dispatchCustomEvent("result_no_money");
                    } else {
                        ToastUtil.tip(YoyoExt.getInstance().getApplicationContext(),
                                "发送失败，请稍后再试");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        // color and style are fixed values; only content, room and type come from the caller.
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/sendbulletscreengift")
                        .addParam("content", content)
                        .addParam("color", "0xffffff")
                        .addParam("roomId", roomId)
                        .addParam("style", String.valueOf(1))
                        .addParam("type", type)
                        .build(PluGetParamHandler.class),
                callback,
                BirthCardRecord.class);
    }

    /**
     * 获取用户的龙蛋数量。
     */

    public static final void getLongdanNum(final String roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                        .baseUrl(HostUrls.EventApiPlu)
                        .setMethod("Extend/GetCurUpgradeItem")
                        .addParam("roomId", roomId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(final Object result) {
                        // As with getHornInfo, failure fires the same event without a payload
                        // instead of an error event.
                        Event.dispatchCustomEvent("action_get_room_longdan_num", result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Event.dispatchCustomEvent("action_get_room_longdan_num");
                    }
                }, null);
    }
}
