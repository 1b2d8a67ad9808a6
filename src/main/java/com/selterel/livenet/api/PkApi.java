package com.selterel.livenet.api;

import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.PkSearchResultEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Anchor PK: finding and inviting an opponent, answering invitations, joining and stopping.
 */
public interface PkApi {

    @GET("pk/search")
    Observable<BaseBean<PkSearchResultEntity>> searchFriends(@Query("content") String content);

    @FormUrlEncoded
    @POST("pk/invite")
    Observable<BaseBean<Integer>> inviteFriend(@Field("friendId") String friendId);

    @FormUrlEncoded
    @POST("pk/reject")
    Observable<BaseBean<Integer>> rejectFriendInvite(@Field("friendId") String friendId);

    @FormUrlEncoded
    @POST("pk/agreeinvited")
    Observable<BaseBean<Integer>> setIsAgreeInvited(@Field("isAgree") boolean isAgree);

    @POST("pk/join")
    Observable<BaseBean<Integer>> joinFight();

    @FormUrlEncoded
    @POST("pk/stop")
    Observable<BaseBean<Object>> stopPk(@Field("pkId") int pkId);
}
