package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.ToastEvent;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Personal-centre endpoints of the main API host (ApiUrls.HostPrefix.a4Prefix), asked as the
 * signed-in user (PersonalDataRepository sends the session).
 */
public interface PersonalApi {

    /**
     * The items in the user's package.
     */
    @GET("package/list")
    Observable<List<MyPackageEntity>> getMyPackages();

    /**
     * The hosts ranked by popularity, with the entry of the room's host.
     */
    @GET("rank/collegestar")
    Observable<HostPopularityInfo> getHostPopularity(@Query("roomId") int roomId);

    /**
     * The items the user gained, newest first, a page at a time.
     */
    @GET("package/detail")
    Observable<List<MyPackageDetailEntity.DetailItem>> getMyPackageDetails(@Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Whether the user has muted the chat partner uid.
     */
    @GET("im/blockstate")
    Observable<Boolean> getImBlockState(@Query("uid") String uid);

    /**
     * Mutes the chat partner for 24 hours; the answer carries the message to show.
     */
    @FormUrlEncoded
    @POST("im/block")
    Observable<ToastEvent> blockImUser(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("im/unblock")
    Observable<DeleteBlocked> unblockImUser(@Field("uid") String uid);

    /**
     * Sets the user's sex (1 female, 2 male); the answer is the server's message.
     */
    @FormUrlEncoded
    @POST("user/sex")
    Observable<String> updateSex(@Field("sex") int sex);

    /** Follows (1) or unfollows (0) the room's host; answers the room's follow state and count. */
    @FormUrlEncoded
    @POST("room/subscribe")
    Observable<com.selterel.basedomain.entity.clean.SubInfo> subscribeRoom(@Field("roomId") String roomId, @Field("subscribe") int subscribe);
}
