package com.selterel.tga.net.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.LogUtil2;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The older screens' network layer: one method a call, each a form POST to a path of the a4 API
 * host (base URL: the setting api.host.a4, see ApiUrls). Answers go to the ApiCallback on the main
 * thread; the returned Call lets a screen cancel it.
 */
public class ApiClient {

    interface Service {
        @FormUrlEncoded
        @POST("{path}")
        Call<ResponseBody> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);

        @GET("{path}")
        Call<ResponseBody> get(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> query);

        @Multipart
        @POST("{path}")
        Call<ResponseBody> upload(@Path(value = "path", encoded = true) String path, @PartMap Map<String, RequestBody> parts);
    }

    private static ApiClient instance;

    private final String baseUrl;
    private final Service service;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // the signed-in user's session goes with each request (read then: the user may change)
                .client(new OkHttpClientFactory().create(chain -> OkHttpClientFactory.session(DataCacheManager.getInstance().getUserCache()).intercept(chain)))
                .build()
                .create(Service.class);
    }

    /** The client for the host the setting names now (a new one when the setting changed). */
    public static synchronized ApiClient getInstance() {
        String baseUrl = ApiUrls.baseUrl("a4");
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    /** Reports a room: type is the one-based reason, content the user's words. */
    public Call report(int roomId, int type, String uid, String content, ApiCallback callback) {
        return post("report/room", callback, "roomid", roomId, "type", type, "uid", uid, "content", content);
    }

    public Call subscribe(String roomId, String registrationId, ApiCallback callback) {
        return post("push/subscribe", callback, "roomid", roomId, "registrationid", registrationId);
    }

    public Call unsubscribe(String roomId, String registrationId, ApiCallback callback) {
        return post("push/unsubscribe", callback, "roomid", roomId, "registrationid", registrationId);
    }

    public Call reportLogin(String jpushId, String registrationId, ApiCallback callback) {
        return post("push/login", callback, "jpushid", jpushId, "registrationid", registrationId);
    }

    public Call reportLogout(String jpushId, String registrationId, ApiCallback callback) {
        return post("push/logout", callback, "jpushid", jpushId, "registrationid", registrationId);
    }

    public Call reportCount(String source, Object roomId, Object liveId, Object videoRoomId, Object cnzId, ApiCallback callback) {
        return post("stats/count", callback, "source", source, "roomid", roomId, "liveid", liveId,
                "videoroomid", videoRoomId, "cnzid", cnzId);
    }

    public Call recordPvUv(String groupId, ApiCallback callback) {
        return post("stats/pvuv", callback, "groupid", groupId);
    }

    public Call reportAdvert(String key, String channel, int type, String sign, ApiCallback callback) {
        return post("stats/advert", callback, "key", key, "channel", channel, "type", type, "sign", sign);
    }

    /** The account's data for its open id (GlobleUtil.updateUserInfo). */
    public Call getUserInfo(String openId, ApiCallback callback) {
        return post("user/info", callback, "openid", openId);
    }

    /** The room roles of the super managers (type 0: all), a JSON array of {uid, roleId}. */
    public Call requestSuperManagerIds(int type, ApiCallback callback) {
        return post("room/supermanagers", callback, "type", type);
    }

    /** Closes a room's live (the debug panel's close button): type, room id and the reason. */
    public Call request(ApiCallback callback, int type, int roomId, String reason) {
        return post("live/close", callback, "type", type, "roomid", roomId, "reason", reason);
    }

    /** The global channel's messages after lastTimeStamp (ResponseBody: a msgpack list). */
    public Call getGlobalChat(int ver, int lastTimeStamp, ApiCallback callback) {
        return post("chat/global", callback, "ver", ver, "timestamp", lastTimeStamp);
    }

    /** The global channel of a page (pageType) and game, as the body of the answer. */
    public rx.Observable<ResponseBody> getGlobalChat(final int pageType, final int gameId) {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("pagetype", String.valueOf(pageType));
                fields.put("gameid", String.valueOf(gameId));
                Response<ResponseBody> response = service.post("chat/global", fields).execute();
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                return response.body();
            }
        });
    }

    /** Sends a chat line to a room; danmu: as a flying comment. */
    public Call sendMessage(String roomId, String content, boolean danmu, ApiCallback callback) {
        return post("chat/send", callback, "roomid", roomId, "content", content, "danmu", danmu);
    }

    /** The room's managers, a JSON array of {uid}. */
    public Call getRoomManagers(int roomId, ApiCallback callback) {
        return post("room/managers", callback, "roomid", roomId);
    }

    /** Sends a chat line to a room from the named client. */
    public Call sendChatMessage(int roomId, String content, String via, ApiCallback callback) {
        return post("chat/send", callback, "roomid", roomId, "content", content, "via", via);
    }

    /** Sends a paid flying comment (colour "0xrrggbb", size and position codes). */
    public Call sendPayDanmu(int roomId, String via, String content, String color, int size, int position, ApiCallback callback) {
        return post("chat/danmu", callback, "roomid", roomId, "via", via, "content", content, "color", color,
                "size", size, "position", position);
    }

    /** A game group's chat after the cursor (from), next: the seconds asked between polls. */
    public Call getGameChatMsg(int group, long from, int next, ApiCallback callback) {
        return post("chat/game", callback, "group", group, "from", from, "next", next);
    }

    /** The signed-in user's token for the partner game page (result), as QuickStartAction asks it. */
    public rx.Observable<com.selterel.tga.net.bean.entity.ResultBean> getU9Token() {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<com.selterel.tga.net.bean.entity.ResultBean>() {
            @Override
            public com.selterel.tga.net.bean.entity.ResultBean call() throws Exception {
                Response<ResponseBody> response = service.post("u9/token", new LinkedHashMap<String, String>()).execute();
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                return gson.fromJson(response.body().string(), com.selterel.tga.net.bean.entity.ResultBean.class);
            }
        });
    }

    /** Whether the signed-in user may open a live room ({result, orderId}: CreateRoomLogic's codes). */
    public Call checkCreateRoomAuthority(ApiCallback<String> callback) {
        return post("live/authority", callback);
    }

    /** The live categories a phone-camera live may be opened in, a JSON array of {id, name, english}. */
    public Call fetchLiveTypes(ApiCallback<String> callback) {
        return post("live/types", callback);
    }

    /** Opens the signed-in host's phone-camera live (LivingRoomInfo: result 1, else the refusal's code). */
    public Call createRoom(String title, double latitude, double longitude, String address, int typeId, ApiCallback callback) {
        return post("live/start", callback, "title", title, "latitude", latitude, "longitude", longitude,
                "address", address, "typeid", typeId);
    }

    /** Ends the signed-in host's live in progress ({result: 1, mOnlineCount, itemCount}): the stream's type, the reason's code and its words. */
    public Call stopLive(ApiCallback callback, int streamType, int reason, String err) {
        return post("live/close", callback, "streamtype", streamType, "reason", reason, "err", err);
    }

    /** A phone-camera room's own data (its domain, name and grade). */
    public rx.Observable<com.selterel.basedomain.entity.LivingRoomInfo> fetchRoomInfo(int roomId) {
        return get("live/roominfo", com.selterel.basedomain.entity.LivingRoomInfo.class, "roomid", roomId);
    }

    /** A camera room's data (a LivingRoomInfo: its host, counts and stream address) for a viewer. */
    public Call getRoomInfo(int roomId, ApiCallback callback) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("roomid", String.valueOf(roomId));
        return enqueue(service.get("live/roominfo", query), callback);
    }

    /** A viewer still watches a room (sent while watching). */
    public Call reportWatching(int roomId, ApiCallback callback) {
        return reportCount("watching", roomId, null, null, null, callback);
    }

    /** A room's player statistics, a PlayerMonitorInfo as JSON (join and leave time, buffering, stream). */
    public Call reportPlayerStats(Object info, ApiCallback callback) {
        return post("stats/player", callback, "info", gson.toJson(info));
    }

    /** Joins the chat of the host's push room (LivingRoomJoin: the chat type and its server). */
    public rx.Observable<com.selterel.basedomain.entity.LivingRoomJoin> joinRoom(int roomId) {
        return get("live/join", com.selterel.basedomain.entity.LivingRoomJoin.class, "roomid", roomId);
    }

    /** A room's givers, best first ({rank: [RankInfo]}). */
    public Call getRankList(int roomId, ApiCallback<String> callback) {
        return post("live/rank", callback, "roomid", roomId);
    }

    /** Keeps a user out of the room's chat for duration seconds. */
    public Call blockUser(int roomId, String uid, long duration, ApiCallback<String> callback) {
        return post("live/block", callback, "roomid", roomId, "uid", uid, "duration", duration);
    }

    /** The room's feed while live: {flag, activity, newCount, rooms: the followed rooms' names that went live}. */
    public Call getLiveFeed(int roomId, ApiCallback<String> callback) {
        return post("live/feed", callback, "roomid", roomId);
    }

    /** How many watch the room now ({result}). */
    public Call getOnlineCount(int roomId, ApiCallback<String> callback) {
        return post("room/onlinecount", callback, "roomid", roomId);
    }

    /** The matches (events) with the rooms that show them, from offset on (the match list). */
    public rx.Observable<com.selterel.tga.net.bean.entity.GameEvents> getGameEvents(int offset, int limit) {
        return get("match/list", com.selterel.tga.net.bean.entity.GameEvents.class, "offset", offset, "limit", limit);
    }

    /** A page of the phone-camera lives of a game (0: all), from offset on. */
    public rx.Observable<com.selterel.basedomain.entity.CameraStreamsBean> getCameraStreams(int gameId, int offset, int limit) {
        return get("camera/streams", com.selterel.basedomain.entity.CameraStreamsBean.class, "gameId", gameId, "offset", offset, "limit", limit);
    }

    /** The phone-camera home: its game tabs and the first page of lives. */
    public rx.Observable<com.selterel.tga.net.bean.entity.CameraHomeBean> getCameraHome(int limit) {
        return get("camera/home", com.selterel.tga.net.bean.entity.CameraHomeBean.class, "limit", limit);
    }

    /** The games, each with how many of its channels are live (the older game tab). */
    public rx.Observable<com.selterel.basedomain.entity.Games> getGames() {
        return get("game/list", com.selterel.basedomain.entity.Games.class);
    }

    /** A page of a game's lives (the older stream lists; room/list's tab is the game), from offset on, in sortBy's order. */
    public rx.Observable<java.util.List<com.selterel.tga.db.Stream>> getGameStreams(int offset, int limit, int gameId, String sortBy, String roomTag) {
        return get("room/list", com.selterel.basedomain.entity.clean.DiscoverTabData.class, "sortBy", sortBy == null ? "views" : sortBy,
                "size", limit, "offset", offset, "tab", gameId, "roomTag", roomTag == null ? "" : roomTag)
                .map(new rx.functions.Func1<com.selterel.basedomain.entity.clean.DiscoverTabData, java.util.List<com.selterel.tga.db.Stream>>() {
                    @Override
                    public java.util.List<com.selterel.tga.db.Stream> call(com.selterel.basedomain.entity.clean.DiscoverTabData tab) {
                        return toStreams(tab);
                    }
                });
    }

    /** getGameStreams' page handed to the callback (an ArrayList of Stream) on the main thread. */
    public Call getStreams(int offset, int limit, int gameId, String sortBy, String roomTag, final ApiCallback callback) {
        return enqueue(service.get("room/list", roomListQuery(offset, limit, gameId, sortBy, roomTag)), new ApiCallback<com.selterel.basedomain.entity.clean.DiscoverTabData>() {
            @Override
            public void success(com.selterel.basedomain.entity.clean.DiscoverTabData tab, Response response) throws Exception {
                callback.success(toStreams(tab), response);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                callback.failure(status, error);
            }
        });
    }

    /** A page of a home tab's lives (room/list; tab: a category id) with its banners and sub-categories (labels). */
    public Call getTabStreams(String tab, int offset, int limit, ApiCallback callback) {
        return enqueue(service.get("room/list", roomListQuery(offset, limit, tab, null, null)), callback);
    }

    private static Map<String, String> roomListQuery(int offset, int limit, Object gameId, String sortBy, String roomTag) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("sortBy", sortBy == null ? "views" : sortBy);
        query.put("size", String.valueOf(limit));
        query.put("offset", String.valueOf(offset));
        query.put("tab", String.valueOf(gameId));
        query.put("roomTag", roomTag == null ? "" : roomTag);
        return query;
    }

    public static java.util.ArrayList<com.selterel.tga.db.Stream> toStreams(com.selterel.basedomain.entity.clean.DiscoverTabData tab) {
        java.util.ArrayList<com.selterel.tga.db.Stream> streams = new java.util.ArrayList<>();
        for (com.selterel.basedomain.entity.clean.SuipaiStream item : tab.getStreams().getItems()) {
            com.selterel.tga.db.Stream stream = new com.selterel.tga.db.Stream();
            stream.setId(item.getRoom().getId());
            stream.setChanelId(item.getRoom().getId());
            stream.setName(item.getRoom().getTitle());
            stream.setPreview(item.getSnapshot());
            stream.setViewers(item.getViewers());
            stream.setGameId(item.getGame() == null ? null : item.getGame().getId());
            streams.add(stream);
        }
        return streams;
    }

    /** The ids of the rooms the signed-in user follows ({"subscribed": "id,id"}). */
    public Call getUserSubRoomIds(ApiCallback callback) {
        return post("user/subrooms", callback);
    }

    /** A page of the live rooms the signed-in user follows, with how many of them are live. */
    public rx.Observable<com.selterel.tga.net.bean.entity.ListDynamicRoomInfoByRoomIdsResult> getSubscribedRoomInfo(int page, int size) {
        return get("room/subscribed", com.selterel.tga.net.bean.entity.ListDynamicRoomInfoByRoomIdsResult.class, "page", page, "size", size);
    }

    /** Live rooms from offset on in the given order ("top": most watched first). */
    public rx.Observable<java.util.List<com.selterel.basedomain.entity.DynamicVideoInfo>> getRoomList(int offset, int limit, String sort) {
        return get("room/recommend", com.google.gson.JsonElement.class, "offset", offset, "limit", limit, "sort", sort)
                .map(json -> com.selterel.tga.logic.UpdateLogic.parseRecommendLive(json.toString()));
    }

    /** A page (from 1) of the rooms the signed-in user follows, with their total count. */
    public rx.Observable<com.selterel.tga.net.bean.entity.Subscriptionresult> getSubscriptions(int page, int size, int type, int order) {
        return get("user/subrooms/page", com.selterel.tga.net.bean.entity.Subscriptionresult.class, "page", page, "size", size, "type", type, "order", order);
    }

    /** A page (from 1) of the rooms recommended to follow. */
    public rx.Observable<java.util.List<com.selterel.basedomain.entity.Subsctiption>> getRecommendList(int page, int size, int type, int order) {
        return get("room/subrecommend", com.google.gson.JsonElement.class, "page", page, "size", size, "type", type, "order", order)
                .map(json -> com.selterel.tga.logic.UpdateLogic.parseSubRecommendList(json.toString()));
    }

    /** Follows a room's host ({"success": true} when done). */
    public Call subscribe(int roomId, ApiCallback callback) {
        return post("room/follow", callback, "roomid", roomId, "follow", 1);
    }

    /** Unfollows a room's host ({"success": true} when done). */
    public Call unsubscribe(int roomId, ApiCallback callback) {
        return post("room/follow", callback, "roomid", roomId, "follow", 0);
    }

    /** A page of the recorded videos of the rooms the signed-in user follows, with their total. */
    public rx.Observable<com.selterel.basedomain.entity.SubMediasData> getSubscribedMedias(int page, int size) {
        return get("video/subscribed", com.selterel.basedomain.entity.SubMediasData.class, "page", page, "size", size);
    }

    /** A page of all recorded videos. */
    public rx.Observable<java.util.List<com.selterel.basedomain.entity.MediaData>> getMediaList(int page, int size) {
        return get("video/list", com.selterel.basedomain.entity.MediaData[].class, "page", page, "size", size).map(java.util.Arrays::asList);
    }

    /** The signed-in user's info with the counts the older personal centre shows (balance, followed rooms, own live room). */
    public rx.Observable<com.selterel.basedomain.entity.UserInfoBean> getUserInfo() {
        return get("user/info", com.selterel.basedomain.entity.UserInfoBean.class);
    }

    /** The welcome picture as it stands since createtime (the cached picture's; 0: none). */
    public rx.Observable<com.selterel.tga.net.bean.entity.WelcomePic> getWelcomePic(long createtime) {
        return get("welcome/pic", com.selterel.tga.net.bean.entity.WelcomePic.class, "createtime", createtime);
    }

    /** Whether the device ("brand model, Android release") is on the broadcast white list: {"result": true/false}. */
    public Call checkDeviceWhiteList(String deviceInfo, boolean broadcastTest, ApiCallback callback) {
        return post("device/whitelist", callback, "device", deviceInfo, "test", broadcastTest ? 1 : 0);
    }

    /** The broadcast white list: the lowest system version, the devices and chips listed. */
    public rx.Observable<com.selterel.tga.net.bean.entity.WhiteList> getWhiteList() {
        return get("device/whitelist", com.selterel.tga.net.bean.entity.WhiteList.class);
    }

    /** A GET of a4's path with the query's name/value pairs, its JSON answer read as type. */
    private <T> rx.Observable<T> get(final String path, final Class<T> type, final Object... query) {
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() throws Exception {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < query.length; i += 2) {
                    params.put(String.valueOf(query[i]), String.valueOf(query[i + 1]));
                }
                Response<ResponseBody> response = service.get(path, params).execute();
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                return gson.fromJson(response.body().string(), type);
            }
        });
    }

    /** A recorded video's details (title, cover, room, source, album). */
    public Call getVideoInfo(Object mediaId, ApiCallback callback) {
        return post("video/info", callback, "mediaid", mediaId);
    }

    /** Where a recorded video plays from: an address ("url") or its vendor's id ("path"). */
    public Call getVideoPlayUrl(String mediaId, String source, String sourceId, ApiCallback callback) {
        return post("video/playurl", callback, "mediaid", mediaId, "source", source, "sourceid", sourceId);
    }

    /** The videos related to a recorded video (a JSON array). */
    public Call getRelatedVideos(String mediaId, ApiCallback callback) {
        return post("video/related", callback, "mediaid", mediaId);
    }

    /** A page of a room's album, from the offset-th video on. */
    public Call getAlbumVideos(String roomId, String albumId, int offset, int limit, ApiCallback callback) {
        return post("video/album", callback, "roomid", roomId, "albumid", albumId, "offset", offset, "limit", limit);
    }

    /** A page of a recorded video's comments, newest first. */
    public Call getComments(String mediaId, int pageIndex, int pageSize, ApiCallback callback) {
        return post("video/comments", callback, "mediaid", mediaId, "page", pageIndex, "pagesize", pageSize);
    }

    /** A comment on a recorded video, replyId the comment it answers (none: null or ""). */
    public Call sendComment(String mediaId, String roomId, String replyId, String content, ApiCallback callback) {
        return post("video/comment", callback, "mediaid", mediaId, "roomid", roomId, "replyid", replyId, "content", content);
    }

    /** The same comment as sendComment, sent from the full-screen player. */
    public Call postComment(String mediaId, String roomId, String replyId, String content, ApiCallback callback) {
        return sendComment(mediaId, roomId, replyId, content, callback);
    }

    /** Follows (subscribe) or unfollows a room's host; the answer tells hasSub and subCount. */
    public Call subscribeRoom(String roomId, boolean subscribe, ApiCallback callback) {
        return post("room/subscribe", callback, "roomId", roomId, "subscribe", subscribe ? 1 : 0);
    }

    /** Whether the signed-in user follows a room's host (hasSub, subCount). */
    public Call getSubscribeState(String roomId, ApiCallback callback) {
        return post("room/subscribe/state", callback, "roomId", roomId);
    }

    /** A page of the signed-in user's xcoin spending records (totalItems, items). */
    public Call getConsumerDetails(int page, int pageSize, ApiCallback callback) {
        return post("account/consume", callback, "page", page, "pagesize", pageSize);
    }

    /** A page of the signed-in user's xcoin credit records (totalItems, items). */
    public Call getRechargeDetails(int page, int pageSize, ApiCallback callback) {
        return post("account/recharge", callback, "page", page, "pagesize", pageSize);
    }

    /** A page (from 0, size) of the hosts whose name holds the keyword ({totalItems, items}); loadType 1 a refresh, 2 more. */
    public Call searchHost(int page, int size, String keyword, String gameId, int loadType, String searchType, ApiCallback callback) {
        return post("search/host", callback, "page", page, "pagesize", size, "keyword", keyword, "gameid", gameId,
                "loadtype", loadType, "type", searchType);
    }

    /** The viewers now in a room: {"result": count} (the older camera rooms' name for getOnlineCount). */
    @SuppressWarnings("unchecked")
    public Call getRoomOnlineCount(int roomId, ApiCallback callback) {
        return getOnlineCount(roomId, callback);
    }

    /** A new push address for the signed-in host's live that pushed to lastUrl: {"status": 0, "upStreamUrl"}. */
    public Call getUpStreamUrl(String lastUrl, ApiCallback callback) {
        return post("live/upstreamurl", callback, "url", lastUrl);
    }

    /** Ends the signed-in host's live, saying why: the event, its error code and log line. */
    public Call endLive(ApiCallback callback, int eventId, int errorCode, String errorMsg) {
        return post("live/close", callback, "eventid", eventId, "errorcode", errorCode, "errormsg", errorMsg);
    }

    /** Joins a room: its chat server and the viewers in it. */
    public rx.Observable<com.selterel.basedomain.entity.LivingRoomJoin> joinLivingRoom(int roomId) {
        return get("room/join", com.selterel.basedomain.entity.LivingRoomJoin.class, "roomid", roomId);
    }

    /** A page (from 0, size) of the videos whose title holds the keyword, in sortType's order, handed to the callback as a SearchVideoList. */
    public Call searchVideo(int page, int size, String sortType, String keyword, String gameId, String platform, final ApiCallback callback) {
        return post("search/video", readAs(com.selterel.basedomain.entity.SearchVideoList.class, callback),
                "page", page, "pagesize", size, "sort", sortType, "keyword", keyword, "gameid", gameId, "platform", platform);
    }

    /** The gifts a room's older gift panel offers (sourceType: the panel's room kind). */
    public Call getGifts(String roomId, int sourceType, ApiCallback callback) {
        return post("item/list", callback, "roomId", roomId, "sourceType", sourceType);
    }

    /** A gift (by name) sent number times into a room as the signed-in user: a SendGiftReqInfo (result 1: sent). */
    public Call sendGift(int roomId, String giftName, int number, ApiCallback callback) {
        return post("item/send", callback, "roomId", roomId, "giftId", giftName, "number", number);
    }

    /** A camera room's recorded video (its room, title, address, likes), handed to the callback as a PeopleVideo. */
    public Call getPeopleVideo(int playId, final ApiCallback callback) {
        return post("camera/video/info", readAs(com.selterel.basedomain.entity.PeopleVideo.class, callback), "playid", playId);
    }

    /** The room a camera video was recorded in, as LivingRoomInfo. */
    public rx.Observable<com.selterel.basedomain.entity.LivingRoomInfo> getRoomInfo(int roomId) {
        return get("camera/video/room", com.selterel.basedomain.entity.LivingRoomInfo.class, "roomid", roomId);
    }

    /** The chat lines said over a camera video from start to end (seconds into it). */
    public Call getVideoMessages(int playId, long start, long end, ApiCallback callback) {
        return post("camera/video/messages", callback, "playid", playId, "start", start, "end", end);
    }

    /** A chat line said by the signed-in user position seconds into a camera video (LiveVideoMessage: resultCode 1 sent). */
    public Call sendVideoMessage(int playId, long position, String content, ApiCallback callback) {
        return post("camera/video/send", callback, "playid", playId, "position", position, "content", content);
    }

    /** Hands a callback whose own type names none the answer read as type. */
    private static ApiCallback readAs(final Type type, final ApiCallback callback) {
        return new ApiCallback() {
            @Override
            public void success(Object body, Response response) throws Exception {
                callback.success(body, response);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                callback.failure(status, error);
            }

            @Override
            Type bodyType() {
                return type;
            }
        };
    }

    /** kv: name, value pairs; null values are left out. */
    private Call post(String path, final ApiCallback callback, Object... kv) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) fields.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return enqueue(service.post(path, fields), callback);
    }

    /** A multipart POST (text parts and files) to a path of the a4 host. */
    Call upload(String path, Map<String, RequestBody> parts, ApiCallback callback) {
        return enqueue(service.upload(path, parts), callback);
    }

    private Call enqueue(Call<ResponseBody> call, final ApiCallback callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    deliverFailure(callback, response.code(), response.message());
                    return;
                }
                final Object body;
                try {
                    body = read(response.body(), callback == null ? String.class : callback.bodyType());
                } catch (Exception e) {
                    deliverFailure(callback, response.code(), e);
                    return;
                }
                if (callback == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.success(body, response);
                        } catch (Exception e) {
                            LogUtil2.error(e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!call.isCanceled()) deliverFailure(callback, -1, t);
            }
        });
        return call;
    }

    private Object read(ResponseBody body, Type type) throws Exception {
        if (type == ResponseBody.class) return body;
        String text = body == null ? "" : body.string();
        if (type == String.class || type == Object.class || !(type instanceof Class || type instanceof java.lang.reflect.ParameterizedType)) {
            return text;
        }
        return gson.fromJson(text, type);
    }

    private void deliverFailure(final ApiCallback callback, final int status, final Object error) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.failure(status, error);
                } catch (Exception e) {
                    LogUtil2.error(e);
                }
            }
        });
    }
}
