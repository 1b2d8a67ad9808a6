package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A host's camera live on the main API host (ApiUrls.HostPrefix.a4Prefix), asked as the signed-in user. Each
 * answer is the host's room (result 1: done; -2: the room is live already from another device).
 */
public interface PushStreamApi {

    /** The host's room before going live: title, cover, domain. */
    @GET("live/roominfo")
    Observable<LivingRoomInfo> getRoomInfo(@Query("roomId") int roomId);

    /** Goes live: the answer carries the address to push to (upStreamUrl). */
    @FormUrlEncoded
    @POST("live/start")
    Observable<LivingRoomInfo> startLive(@Field("title") String title, @Field("address") String address,
                                         @Field("watchDirections") String watchDirections, @Field("bitrate") int bitrate,
                                         @Field("phoneInfo") String phoneInfo, @Field("pushTypeId") int pushTypeId,
                                         @Field("latitude") double latitude, @Field("longitude") double longitude,
                                         @Field("fw") int fw, @Field("fh") int fh, @Field("liveStreamType") String liveStreamType,
                                         @Field("liveSourceType") int liveSourceType);

    /** Ends the live (exitCode: 101 the host closed it, 103 the push could not reconnect); the answer carries its
     *  statistics. */
    @FormUrlEncoded
    @POST("live/close")
    Observable<LivingRoomInfo> closeLive(@Field("exitCode") int exitCode);

    /** Link-mic state of the live (status 0 ends the link). */
    @FormUrlEncoded
    @POST("live/linkmic")
    Observable<LivingRoomInfo> linkMic(@Field("status") int status);

    /** A fresh push address for the live (after a PK). */
    @GET("live/pushurl")
    Observable<LivingRoomInfo> getPushUrl();

    /** The room's private setting (type 1: password, 2: paid; value the password or price). */
    @GET("live/privateconfig")
    Observable<PrivateConfigBean> getPrivateConfig(@Query("roomId") int roomId);

    /** Makes the room private for the next live (type 1 password, 2 price) or public again (type 0). */
    @FormUrlEncoded
    @POST("live/privateconfig")
    Observable<PrivateConfigBean> setPrivateConfig(@Field("type") int type, @Field("value") String value);

    /** Keeps an ended broadcast as a replay (result 1 kept, -5 kept already). */
    @FormUrlEncoded
    @POST("live/savereplay")
    Observable<LivingRoomInfo> saveReplay(@Field("roomId") int roomId, @Field("videoId") String videoId);

    /** The game types a screen-capture live can be filed under. */
    @GET("live/gametypes")
    Observable<java.util.List<com.selterel.basedomain.entity.HandGameType>> getHandGameTypes();
}
