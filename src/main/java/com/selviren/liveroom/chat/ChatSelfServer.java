/*
 * Static helpers that send chat actions as HTTP requests instead of through the chat client:
 * messages, VIP emoji, paid danmu, horns, room joins and the room announcement. Each builds its
 * parameters with BaseParamHandler.Builder into a PluGetParamHandler and passes an anonymous
 * OnServerCallback to HttpClient.callServer. Replies reach the caller's callback as a string, with
 * null standing for a failed request. The announcement instead goes out as a custom event, and the
 * join result is split across ChatJoinCallBack methods.
 */
package com.selviren.liveroom.chat;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.chat.server.ChatJoinCallBack;
import com.selviren.liveroom.chat.server.ChatServerCallback;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.module.live.common.privatechat.record.RecentAnnouncement;
import com.selviren.liveroom.record.JoinRoomRecord;
import com.selviren.liveroom.serverapi.HostUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 发送弹幕 聊天内容等工具类
 */

public class ChatSelfServer {

    /**
     * Posts the announcement only when the reply parses as JSON and has a content key. The link is
     * optional and becomes an empty string when absent. Parse and network errors are ignored.
     */
    public static void getPrivateAnnouncement(String roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.RoomApicdnPlu)
                .setMethod("room/GetAnnouncement")
                .addParam("roomId", roomId).build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != o) {
                    try {
                        JSONObject nObject = new JSONObject((String) o);
                        if (nObject.has("content")) {
                            RecentAnnouncement content = new RecentAnnouncement();
                            content.content = nObject.getString("content");
                            content.link = nObject.optString("link");
                            Event.dispatchCustomEvent("action_chat_announcement", content);
                        }

                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        }, null);
    }

    /**
     * Any success reply is passed on via String.valueOf, so a null body arrives as the text
     * "null"; a network error passes null.
     */
    public static final void sendMessage(final ChatParamsRecord chatParams, final ChatServerCallback<String> resp) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/chat/sendMessage")
                .addParam("roomId", chatParams.getRoomId())
                .addParam("toUid", chatParams.getToId())
                .addParam("message", chatParams.getContent())
                .addParam("inPrivate", chatParams.getPrivate())
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != resp)
                    resp.onResponse(String.valueOf(o));
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors reach the callback as null, which the ChatServerImpl wrapper used by
                // ChatManage turns into {"net_status":-1}.
                if (null != resp)
                    resp.onResponse(null);
            }
        }, null);
    }

    /**
     * The record's content is sent as vipEmojjId; the success body is cast to String, and errors
     * give the callback null.
     */
    public static final void sendVipEmoji(final ChatParamsRecord chatParams, final ChatServerCallback<String> callback) {
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.YoyoAPI)
                .setMethod("api/chat/sendVipEmojj")
                .addParam("roomId", chatParams.getRoomId())
                .addParam("toUid", chatParams.getToId())
                .addParam("vipEmojjId", chatParams.getContent())
                .addParam("inPrivate", chatParams.getPrivate())
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != callback) {
                    callback.onResponse((String) o);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (null != callback) {
                    callback.onResponse(null);
                }
            }
        }, null);
    }

    /**
     * 发送付费弹幕
     */
    public static final void sendPayDanmu(final ChatParamsRecord chatParams, final ChatServerCallback<String> callback) {
        // The type value in getUndenfined() picks the endpoint: "appbs" goes to
        // chatroom/sendbulletscreengift and any other value, null included, to
        // chatroom/sendflashscreengift. Color, style and via are fixed for every request.
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.GiftApi)
                .setMethod("appbs".equals(chatParams.getUndenfined().get("type")) ? "chatroom/sendbulletscreengift" : "chatroom/sendflashscreengift")
                .addParam("roomId", chatParams.getRoomId())
                .addParam("type", (String) chatParams.getUndenfined().get("type"))
                .addParam("content", chatParams.getContent())
                .addParam("color", "0xffffff")
                .addParam("style", String.valueOf(1))
                .addParam("via", String.valueOf(2))
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != callback) {
                    try {
                        // The request type is copied into the reply so the callback can tell the
                        // two kinds apart. If the body is not JSON, the callback gets null.
                        JSONObject obj = new JSONObject((String) o);
                        obj.put("type", chatParams.getUndenfined().get("type"));
                        callback.onResponse(obj.toString());
                    } catch (JSONException e) {
                        callback.onResponse(null);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (null != callback) {
                    callback.onResponse(null);
                }
            }
        }, null);
    }

    /**
     * 发送喇叭
     */
    public static final void sendHorn(final ChatParamsRecord params, final ChatServerCallback<String> listener) {
        // Only the room, the content and a fixed via of 2 are sent; the raw success body, or null
        // on error, reaches the listener.
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.GiftApi)
                .setMethod("chatroom/SendHorn")
                .addParam("roomId", params.getRoomId())
                .addParam("content", params.getContent())
                .addParam("via", "2").build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != listener) {
                    listener.onResponse((String) o);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (null != listener)
                    listener.onResponse(null);
            }
        }, null);
    }

    /**
     * 进入房间
     */
    public static final void joinroom(String roomId, final ChatJoinCallBack chatJoinCallBack) {
        // Passing JoinRoomRecord.class makes the success object a parsed JoinRoomRecord, which
        // onOK casts; errors are dropped without calling the callback.
        HttpClient.callServer(new BaseParamHandler.Builder()
                .baseUrl(HostUrls.GiftApi)
                .setMethod("chatroom/joinroom")
                .addParam("roomId", roomId)
                .build(PluGetParamHandler.class), new OnServerCallback() {
            @Override
            public void onOK(Object o) {
                if (null != chatJoinCallBack && null != o) {
                    JoinRoomRecord joinRoomRecord = (JoinRoomRecord) o;
                    // Checked in order: a positive kick value wins, then a private room that
                    // cannot be joined, and only then a normal join.
                    if (joinRoomRecord.getKickedout() > 0) {
                        chatJoinCallBack.kickRoom(joinRoomRecord.getKickedout());
                    } else if (joinRoomRecord.getPrivateroom() != null && !joinRoomRecord.getPrivateroom().canJoin()) {
                        chatJoinCallBack.getPrivateRoom(joinRoomRecord.getPrivateroom());
                    } else {
                        chatJoinCallBack.joinRoom(joinRoomRecord);
                        // A box countdown follows the join only when the reply carries a mission.
                        if (null != joinRoomRecord.getMission()) {
                            JoinRoomRecord.MissionBean mission = joinRoomRecord.getMission();
                            // A missing or non-positive server time is replaced by the device
                            // clock in epoch seconds, so the delay below has a base.
                            joinRoomRecord.setServertime(
                                    joinRoomRecord.getServertime() > 0 ? joinRoomRecord.getServertime()
                                            : System.currentTimeMillis() / 1000);

                            // Seconds elapsed since the mission time: with a server time of 1000
                            // and a mission time of 996, delay is 4 and the countdown passed on is
                            // 10-4=6.
                            int delay = (int) (joinRoomRecord.getServertime() - mission.getTime());
                            chatJoinCallBack.onShowBoxCountDown(mission.getStage(), 10 - delay);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, JoinRoomRecord.class);
    }
}
