package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.SendGiftReqInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.DomainToRoom;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.basedomain.entity.clean.SendDanmuResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Room endpoints of the main API host (ApiUrls.HostPrefix.a4Prefix).
 */
public interface LiveRoomApi {

    /**
     * Sends a chat message; the reply is the JSON EntityMapper.convertSendMsg reads.
     */
    @FormUrlEncoded
    @POST("chat/send")
    Observable<String> sendMsg(@Field("roomId") int roomId, @Field("content") String content,
                               @Field("sportRoom") boolean sportRoom, @Field("via") String via);

    @FormUrlEncoded
    @POST("item/paydanmu")
    Observable<SendDanmuResBean> sendPayDanmu(@Field("roomId") int roomId, @Field("itemName") String itemName,
                                              @Field("content") String content, @Field("color") String color,
                                              @Field("number") int number, @Field("style") int style);

    @FormUrlEncoded
    @POST("item/send")
    Observable<SendGiftReqInfo> sendGift(@Field("roomId") String roomId, @Field("giftId") String giftId,
                                         @Field("number") String number, @Field("channel") String channel,
                                         @Field("userId") String userId);

    /**
     * The room's info: its host, title, whether it broadcasts and what.
     */
    @GET("room/info")
    Observable<LiveRoomInfo> getLiveRoomInfo(@Query("roomId") int roomId);

    @GET("room/domain")
    Observable<DomainToRoom> domainToRoom(@Query("domain") String domain);

    /**
     * Notifications as the JSON EntityMapper.parseNotifications reads.
     */
    @GET("notification/list")
    Observable<String> getNotifications(@Query("type") int type, @Query("start") int start);

    @GET("app/version")
    Observable<NewVersionInfo> checkVersion(@Query("versionCode") String versionCode, @Query("channel") String channel,
                                            @Query("platform") String platform);

    /** A room shared by a user (the room's share count). */
    @FormUrlEncoded
    @POST("room/share")
    Observable<String> shareRoom(@Field("roomId") int roomId, @Field("uid") String uid);

    /** A share carrying a user's invite code. */
    @FormUrlEncoded
    @POST("room/inviteShare")
    Observable<String> inboxShare(@Field("inviteCode") String inviteCode, @Field("roomId") int roomId, @Field("uid") String uid);

    /** Who shared a room, most shares first. */
    @GET("room/shareRank")
    Observable<com.selterel.basedomain.entity.clean.ShareItem> getShareRank(@Query("roomId") int roomId);

    /** The share window type an invite code was given for. */
    @GET("room/shareType")
    Observable<String> shareRoomType(@Query("inviteCode") String inviteCode);
}
