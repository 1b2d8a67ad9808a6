/*
 * Wraps the live room's server endpoints as static fire-and-forget calls. Each method builds its
 * request with BaseParamHandler.Builder (host, method path and string parameters, built by
 * PluGetParamHandler) and passes it to HttpClient.callServer with an anonymous OnServerCallback.
 * The callback gets either a typed record (when a class or TypeToken type is passed) or, when the
 * type is null, a raw response that it parses itself with org.json and Gson. Results go to the
 * RoomModel or ConfigModel singletons and/or out as named events through Event, so screens listen
 * by event name rather than by return value. Several callbacks also finish or remove TimerManage
 * tasks by name, which is how polled requests get marked done.
 */
package com.selviren.liveroom.serverapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.http.callback.OnServerCallback;
import com.selviren.liveroom.base.http.params.BaseParamHandler;
import com.selviren.liveroom.base.http.params.PluGetParamHandler;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.http.HttpClient;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;
import com.selviren.liveroom.module.live.common.contribution.FriendsRecord;
import com.selviren.liveroom.record.BaseRecordWithCode;
import com.selviren.liveroom.record.BirthdayProgressRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.HostInteractListRecord;
import com.selviren.liveroom.record.LiveStreamStatusRecord;
import com.selviren.liveroom.record.LuckyGiftRecord;
import com.selviren.liveroom.record.NextNoticeRecord;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomSuperManagerRecord;
import com.selviren.liveroom.record.RoomTopicListRecord;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.record.SaveVideoRecord;
import com.selviren.liveroom.record.SiteRecord;
import com.selviren.liveroom.record.WeekStarRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own. Every call is independent, and callers learn of results only through
 * the events and model setters each method uses.
 */
public class LiveApiServer {

    /**
     * Fetches the room status as a RoomInfoRecord. It stores the record in RoomModel before
     * broadcasting, so listeners can read it from either place.
     */
    public static void getRoomInfo(int roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("liveapp/roomstatus").addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // The cast relies on RoomInfoRecord.class being passed as the result type
                        // below.
                        RoomModel.getInstance().setRoomInfoRecord((RoomInfoRecord) record);
                        Event.dispatchCustomEvent("plu_get_room_info_ok", record);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Failures go out under the same event name as success, but through
                        // dispatchErrorEvent, so one listener name covers both outcomes.
                        Event.dispatchErrorEvent("plu_get_room_info_ok", errorCode, msg);
                    }
                }, RoomInfoRecord.class);
    }

    /**
     * Requests one page of online viewers. The page index and size are sent as given, as text.
     */
    public static void getRoomUserList(int roomId, int pageIndex, int pageSize) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.MbgoPlu)
                        .setMethod("room/online_list").addParam("roomId", roomId + "")
                        .addParam("pageIndex", pageIndex + "")
                        .addParam("pageSize", pageSize + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // The timer task is completed on both success and error, before any
                        // parsing, so the named task is finished even when the record is null.
                        TimerManage.getInstance().completeOnceTask("get_room_user_list");
                        if (record != null)
                            RoomModel.getInstance().setUserList(((BaseRecordWithCode<List<RoomUserRecord>>) record).getData());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_room_user_list");
                    }
                }, new TypeToken<BaseRecordWithCode<List<RoomUserRecord>>>() {
                }.getType());
    }

    /**
     * Loads the list of room super-manager ids. The room id is always sent as "0" here, whatever
     * room is open.
     */
    public static void getSupperManager() {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RoomApicdnPlu)
                        .setMethod("room/RoomManagerIds").addParam("roomId", "0")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // On success the timer task is removed, while the error path below only
                        // completes it.
                        TimerManage.getInstance().removeTask("get_super_manager_list");
                        // The instanceof check means a response that did not come back as a List
                        // leaves the stored list untouched.
                        if (record != null && record instanceof List)
                            RoomModel.getInstance().setSuperManagerList((List<RoomSuperManagerRecord>) record);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_super_manager_list");
                    }
                }, new TypeToken<List<RoomSuperManagerRecord>>() {
                }.getType());
    }

    /**
     * Reports a count of hearts for the room. The server's reply is read back as a number under
     * "result" and broadcast.
     */
    public static void heartCount(String roomId, int count) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("liveapp/admire").addParam("roomId", roomId)
                        .addParam("count", count + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            // With a null result type the record is treated as JSON text. A
                            // malformed body only prints a stack trace and sends no event.
                            JSONObject json = new JSONObject((String) record);
                            // Without a "result" key nothing is dispatched, so listeners then get
                            // neither a success nor an error event.
                            if (json.has("result")) {
                                Event.dispatchCustomEvent("heart_count", json.getInt("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchErrorEvent("heart_count", errorCode, msg);
                    }
                }, null);
    }

    /**
     * Fetches one page of hot rooms starting at startIndex. The page size is fixed at 30, so a
     * call with startIndex 0 asks for entries 0 to 29. The roomId argument does not go into the
     * request.
     */
    public static void getRoomGroupList(final int startIndex, String roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.StarkPlu)
                        .setMethod("api/v2/discover/hot")
                        .addParam("start-index", startIndex + "")
                        .addParam("max-results", "30")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            if (record != null) {
                                // The response is parsed in two stages: the outer JSON object
                                // first, then only its "data" member is handed to Gson as a
                                // RoomGroupRecord.
                                String json = record.toString();
                                JSONObject data = new JSONObject(json);
                                if (data.has("data")) {
                                    Gson gson = new Gson();
                                    RoomGroupRecord room = gson.fromJson(data.getString("data"),
                                            RoomGroupRecord.class);
                                    // Gson returns null for a JSON null "data", and that case
                                    // sends no event.
                                    if (room != null) {
                                        Event.dispatchCustomEvent("room_group_list", room);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchErrorEvent("room_group_list", errorCode, msg);
                    }

                }, null);
    }

    /**
     * Loads the contribution ranking for one Rank period. The request path comes from
     * rank.getRankUrl(), so one method serves every period.
     */
    public static final void getRankList(String roomId, final ContriListRecord.Rank rank) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RankApi)
                        .setMethod(rank.getRankUrl())
                        .addParam("roomId", roomId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            Gson gson = new Gson();
                            // String.valueOf turns the raw record into text for Gson, so the body
                            // must be a bare JSON array of ContriRecord objects.
                            ArrayList<ContriListRecord.ContriRecord> list = gson.fromJson(String.valueOf(record), new TypeToken<ArrayList<ContriListRecord.ContriRecord>>() {
                            }.getType());
                            // The list is cached in RoomModel under the rank's string key, then
                            // wrapped with its Rank in a ContriListRecord so one listener can tell
                            // the periods apart.
                            RoomModel.getInstance().putRankList(rank.getRankString(), list);
                            Event.dispatchCustomEvent("room_rank_list", new ContriListRecord(list, rank));
                            // Only the day ranking completes the "get_day_rank" timer task on
                            // success. Other periods leave it alone.
                            if (ContriListRecord.Rank.DAY == rank) {
                                TimerManage.getInstance().completeOnceTask("get_day_rank");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchErrorEvent("room_rank_list", errorCode, msg);
                        // The error path completes "get_day_rank" for every rank, not only DAY.
                        TimerManage.getInstance().completeOnceTask("get_day_rank");
                    }
                }, null);
    }

    /**
     * Fetches the gift week-star list. isLocal chooses both the host and the path (the current
     * week on RankApi, or the last week on RoomApicdnPlu) and also the event name used for the
     * reply.
     */
    public static final void getWeekStar(final String roomId, final boolean isLocal) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(isLocal ? HostUrls.RankApi : HostUrls.RoomApicdnPlu)
                        .setMethod(isLocal ? "ranklist/GetWeekRoomIdItemId" : "ranklist/GetLastWeekRoomIdItemId")
                        .addParam("roomId", roomId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            Gson gson = new Gson();
                            List<WeekStarRecord> weekStarRecords = gson.fromJson(String.valueOf(record), new TypeToken<List<WeekStarRecord>>() {
                            }.getType());
                            // Builds a lookup from gift id (as text) to title from the cached gift
                            // configs, so each week-star entry can show a gift name.
                            List<GiftConfigRecord> gifts = ConfigModel.getInstance().getGiftConfigs();
                            Map<String, String> giftMaps = new HashMap<>();
                            if (gifts != null && gifts.size() > 0) {
                                for (GiftConfigRecord c : gifts) {
                                    // Null config entries are skipped, so a partly filled config
                                    // list still gives a usable map.
                                    if (c != null) {
                                        giftMaps.put(String.valueOf(c.getId()), c.getTitle());
                                    }
                                }
                            }

                            if (weekStarRecords != null && weekStarRecords.size() > 0) {
                                // Names are only rewritten when at least one gift config was
                                // loaded. With an empty map the entries keep whatever names were
                                // parsed.
                                if (giftMaps.size() > 0) {
                                    for (WeekStarRecord w : weekStarRecords) {
                                        // Example: with a config of id 12 titled "Rose", an entry
                                        // with id "12" gets name "Rose", while an entry with id
                                        // "99" gets an empty name rather than keeping its parsed
                                        // one.
                                        if (giftMaps.containsKey(w.id)) {
                                            w.name = giftMaps.get(w.id);

                                        } else {
                                            w.name = "";
                                        }

                                    }
                                }
                            }

                            // Only a successful last-week fetch sets the flag in RoomModel, which
                            // marks that the last-week list has been requested.
                            if (!isLocal) {
                                RoomModel.getInstance().setRequestLastWeeded(true);
                            }
                            // The list is dispatched even when it is null or empty, so listeners
                            // must handle both.
                            Event.dispatchCustomEvent(isLocal ? "room_weekstar_list_local" : "room_weekstar_list_last", weekStarRecords);
                        } catch (JsonSyntaxException e) {
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchErrorEvent(isLocal ? "room_weekstar_list_local" : "room_weekstar_list_last", errorCode, msg);
                    }
                }, null);
    }

    /**
     * Loads a user's loyal-fans list. Note the parameter name "userID" with capital letters, which
     * differs from the other calls.
     */
    public static void getIntimateList(String userId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.MServiceAPI)
                        .setMethod("relationship/loyalfans")
                        .addParam("userID", userId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            if (record != null) {
                                List<FriendsRecord> list = new ArrayList<>();
                                // The "fans" array is read with org.json, and each element is
                                // converted back to text and parsed one at a time by Gson.
                                JSONObject data = new JSONObject(record.toString());
                                JSONArray user = data.getJSONArray("fans");
                                Gson gson = new Gson();
                                for (int i = 0; i < user.length(); i++) {
                                    FriendsRecord f = gson.fromJson(user.getJSONObject(i).toString(), FriendsRecord.class);
                                    // Null results are left out, so the dispatched list can be
                                    // shorter than the array.
                                    if (f != null) {
                                        list.add(f);
                                    }
                                }
                                Event.dispatchCustomEvent("action_get_friends_list", list);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, null);
    }

    /**
     * Loads who holds each of the room's five sofa seats. They are read into a SiteRecord from the
     * keys "sofa01" to "sofa05" inside "data".
     */
    public static void getSofaList(String roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.YoyoAPI)
                        .setMethod("api/room/sofas")
                        .addParam("roomId", roomId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            // optJSONObject yields null instead of throwing when "data" is absent
                            // or not an object, and in that case no event is sent.
                            JSONObject data = new JSONObject(record.toString()).optJSONObject("data");
                            if (data != null) {
                                SiteRecord siteRecord = new SiteRecord();
                                Gson gson = new Gson();
                                // Each seat is parsed only when its key holds an object, so an
                                // empty seat leaves that SiteRecord field at its default.
                                if (data.optJSONObject("sofa01") != null) {
                                    siteRecord.sofa01 = gson.fromJson(data.getJSONObject("sofa01").toString(), SiteRecord.SofaUserRecord.class);
                                }
                                if (data.optJSONObject("sofa02") != null) {
                                    siteRecord.sofa02 = gson.fromJson(data.getJSONObject("sofa02").toString(), SiteRecord.SofaUserRecord.class);
                                }

                                if (data.optJSONObject("sofa03") != null) {
                                    siteRecord.sofa03 = gson.fromJson(data.getJSONObject("sofa03").toString(), SiteRecord.SofaUserRecord.class);
                                }

                                if (data.optJSONObject("sofa04") != null) {
                                    siteRecord.sofa04 = gson.fromJson(data.getJSONObject("sofa04").toString(), SiteRecord.SofaUserRecord.class);
                                }

                                if (data.optJSONObject("sofa05") != null) {
                                    siteRecord.sofa05 = gson.fromJson(data.getJSONObject("sofa05").toString(), SiteRecord.SofaUserRecord.class);
                                }

                                // A SiteRecord is dispatched whenever "data" exists, even if all
                                // five seats were empty.
                                Event.dispatchCustomEvent("action_get_sofa_list", siteRecord);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, null);
    }

    /**
     * Requests to take a sofa seat. The orderId argument is sent under the parameter name "num",
     * and id under "sofaId".
     */
    public static void robSofa(String roomId, String orderId, String id) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.YoyoAPI)
                        .setMethod("api/room/takeSofa")
                        .addParam("roomId", roomId)
                        .addParam("num", orderId)
                        .addParam("sofaId", id)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // The raw response is forwarded as-is. Listeners must interpret it, and a
                        // null record is forwarded too.
                        Event.dispatchCustomEvent("action_get_sofa_response", record);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, null);
    }

    /**
     * Polls the room's online count and re-arms the polling interval after each successful
     * response.
     */
    public static void getOnlineNum(int roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RoomApicdnPlu)
                        .setMethod("room/GetOnline").addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class), new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            try {
                                // The raw count is stored, but the event carries getRealLineNum()
                                // read back from RoomModel, so listeners get the model's derived
                                // value rather than the raw result.
                                JSONObject data = new JSONObject((String) record);
                                if (data != null && data.has("result")) {
                                    int onlineNum = data.getInt("result");
                                    RoomModel.getInstance().setOnLineNum(onlineNum);
                                    Event.dispatchCustomEvent("get_online_num", RoomModel.getInstance().getRealLineNum());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // These two steps run after any successful response, even a null or
                        // unparseable one, so polling carries on with the delay currently held by
                        // RoomModel.
                        TimerManage.getInstance().completeOnceTask("online_num");
                        TimerManage.getInstance().setIntervalTime("online", RoomModel.getInstance().getRequestOnlineNumDelayTime());
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchErrorEvent("get_online_num", errorCode, msg);
                        // The error path completes the task named "online", while success
                        // completes "online_num".
                        TimerManage.getInstance().completeOnceTask("online");
                    }
                }, null);
    }

    /**
     * Fetches whether the room's stream is live as a LiveStreamStatusRecord. It is forwarded
     * as-is, and errors are ignored.
     */
    public static void getLiveStreamStatus(int roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveStream)
                        .setMethod("live/LiveStatus").addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class), new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        Event.dispatchCustomEvent("get_room_live_status", record);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, LiveStreamStatusRecord.class);
    }

    /**
     * Loads the room's topic list. Both the "data" payload and the top-level "apiVersion" are
     * needed to build the dispatched record.
     */
    public static void getRoomTopicInfo(String roomId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.SelterelAPI)
                        .setMethod("topic/commonapi/appinfo")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        // The "get_room_advert_info" task is removed on success before parsing,
                        // but only completed on error.
                        TimerManage.getInstance().removeTask("get_room_advert_info");
                        if (record != null) {
                            try {
                                JSONObject json = new JSONObject(String.valueOf(record));
                                Gson gson = new Gson();
                                RoomTopicListRecord room = gson.fromJson(json.getString("data"),
                                        RoomTopicListRecord.class);
                                if (room != null) {
                                    // apiVersion sits outside "data", so it is copied onto the
                                    // record after Gson has built it. A missing key throws and is
                                    // swallowed, so no event is sent.
                                    room.apiVersion = json.getString("apiVersion");
                                    Event.dispatchCustomEvent("action_room_achieve_topic_list", room);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        TimerManage.getInstance().completeOnceTask("get_room_advert_info");
                    }
                }, null);
    }

    /**
     * Asks the server to keep a replay of the given video for display. The SaveVideoRecord result
     * is dispatched only when it is not null.
     */
    public static void saveVideo(String roomId, String videoId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("livereplay/SaveReplayForDisplay")
                        .addParam("roomId", roomId + "")
                        .addParam("videoId", videoId + "")
                        .build(PluGetParamHandler.class), new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            Event.dispatchCustomEvent("save_video_result", record);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, SaveVideoRecord.class);
    }

    /**
     * Loads the lucky-gift icon info. It is stored in RoomModel, and the event carries no payload,
     * so listeners read the record from the model.
     */
    public static void getLuckyGift() {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RankApi)
                        .setMethod("ranklist/GetLuckyItemIcon")
                        .build(PluGetParamHandler.class), new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            LuckyGiftRecord luckyGift = (LuckyGiftRecord) record;
                            RoomModel.getInstance().setLuckyGiftRecord(luckyGift);
                            Event.dispatchCustomEvent("get_lucky_gift");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, LuckyGiftRecord.class);
    }

    /**
     * Fetches the private-room price settings for a room.
     */
    public static void getRoomConfig(String rooId) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RoomApicdnPlu)
                        .setMethod("room/GetPrivateRoomPrice")
                        .addParam("roomId", rooId)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            // Success sends the raw record under the event name. Failure sends the
                            // same name with no payload, so a listener tells the two apart by
                            // whether an argument is present.
                            Event.dispatchCustomEvent("action_room_private_config", record);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchCustomEvent("action_room_private_config");
                    }
                }, null);
    }

    /**
     * Tries to enter a private room with a password. Note the lowercase "roomid" and the "pwd"
     * parameter name used by this endpoint.
     */
    public static void joinPrivateRoomPassaworld(String roomid, String psw) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.RoomApicdnPlu)
                        .setMethod("room/JoinPrivateRoomByPassword")
                        .addParam("roomid", roomid)
                        .addParam("pwd", psw)
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            // The reply is passed on as a String. As with the price call, an error
                            // sends the same event with no payload.
                            Event.dispatchCustomEvent("action_room_private_room_pwd", record.toString());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchCustomEvent("action_room_private_room_pwd");
                    }
                }, null);
    }

    /**
     * Tries to enter a private room by paying, with a fixed "via" value of "2". Success and
     * failure share one event name, told apart by whether a payload is present.
     */
    public static void joinPrivateRoomReCharge(String roomid) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.GiftApi)
                        .setMethod("chatroom/JoinPrivateRoomByCharges")
                        .addParam("roomid", roomid)
                        .addParam("via", "2")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            Event.dispatchCustomEvent("action_room_private_room_pay", record);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Event.dispatchCustomEvent("action_room_private_room_pay");
                    }
                }, null);
    }

    public static void getBirthdayStep(int userId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object record) {
                // The record is stored and dispatched without a null check. The cast relies on
                // BirthdayProgressRecord.class being the result type passed below.
                RoomModel.getInstance().setBirthdayProgressRecord((BirthdayProgressRecord) record);
                Event.dispatchCustomEvent("update_birthday_progress", record);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
        // The callback is built before the request, and HttpClient calls it when the response
        // arrives.
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.TaskUPlu)
                        .setMethod("birthday/getstep")
                        .addParam("userId", userId + "")
                        .build(PluGetParamHandler.class),
                callback, BirthdayProgressRecord.class);
    }

    /**
     * Calls the same endpoint as getHostLinkedList, but reads only the response "code" and
     * broadcasts whether it equals 0 as a boolean.
     */
    public static void getInteractPer() {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("room/GetCustomInteractives")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        try {
                            if (record != null) {
                                JSONObject json = new JSONObject((String) record);
                                if (json.has("code")) {
                                    // Example: a body with code 0 dispatches true, and any other
                                    // code dispatches false. A body without "code" sends nothing.
                                    int code = json.getInt("code");
                                    Event.dispatchCustomEvent("interact_status", code == 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, null);
    }
    /**
     * Fetches the host's custom interaction list as a HostInteractListRecord.
     */
    public static void getHostLinkedList() {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object record) {
                if (record != null) {
                    HostInteractListRecord interactList = (HostInteractListRecord) record;
                    // Only a response code of 0 is broadcast. Any other code, or a null record, is
                    // dropped without an event.
                    if (interactList.getCode() == 0) {
                        Event.dispatchCustomEvent("action_host_interactlist", record);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("room/GetCustomInteractives")
                        .build(PluGetParamHandler.class),
                callback, HostInteractListRecord.class);
    }

    /**
     * Saves the status of one custom interaction. Both callbacks are empty, so the caller gets no
     * word on the outcome.
     */
    public static void saveInteractStatus(int id, int type) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object record) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("room/SaveCustomInteractive")
                        .addParam("interactiveId", "" + id)
                        .addParam("type", "" + type)
                        .build(PluGetParamHandler.class),
                callback, null);
    }

    /**
     * Requests one page of nobles in the room. It is the noble counterpart of getRoomUserList, and
     * it also keeps the server's total count.
     */
    public static void getNobelUserList(int roomId, int pageIndex, int pageSize) {
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.MbgoPlu)
                        .setMethod("room/noble_online_list").addParam("roomId", roomId + "")
                        .addParam("pageIndex", pageIndex + "")
                        .addParam("pageSize", pageSize + "")
                        .build(PluGetParamHandler.class),
                new OnServerCallback() {
                    @Override
                    public void onOK(Object record) {
                        if (record != null) {
                            // The list and the total count are stored before the event fires, so
                            // listeners can read the total from RoomModel while handling the page.
                            RoomModel.getInstance().setNobleUserList(((BaseRecordWithCode<List<NobleRecord>>) record).getData());
                            RoomModel.getInstance().setNobleTotalCount(((BaseRecordWithCode<List<NobleRecord>>) record).getTotalCount());
                            Event.dispatchCustomEvent("room_noble_list", ((BaseRecordWithCode<List<NobleRecord>>) record).getData());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                }, new TypeToken<BaseRecordWithCode<List<NobleRecord>>>() {
                }.getType());
    }

    /**
     * Fetches the notice for the room's next broadcast.
     */
    public static void getNextLiveNotice(int roomId) {
        OnServerCallback callback = new OnServerCallback() {
            @Override
            public void onOK(Object record) {
                if (record != null) {
                    NextNoticeRecord notice = (NextNoticeRecord) record;
                    // A notice is kept only when the code is 0, data is present and the title is
                    // non-empty. Any other reply leaves the previously stored notice in place.
                    if (notice.getCode() == 0 && notice.getData() != null
                            && !TextUtils.isEmpty(notice.getData().getTitle())) {
                        RoomModel.getInstance().setNextNotice(notice);
                        // The event carries no payload, so listeners read the notice from
                        // RoomModel, which was updated just before.
                        Event.dispatchCustomEvent("get_next_notice");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
        HttpClient.callServer(new BaseParamHandler.Builder().baseUrl(HostUrls.LiveApi)
                        .setMethod("room/getnextlivenotice")
                        .addParam("roomId", roomId + "")
                        .build(PluGetParamHandler.class),
                callback, NextNoticeRecord.class);
    }
}
