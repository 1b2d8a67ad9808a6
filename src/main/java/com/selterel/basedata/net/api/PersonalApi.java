package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.basedomain.entity.clean.DeleteBlocked;
import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.basedomain.entity.clean.HostPopularityInfo;
import com.selterel.basedomain.entity.clean.MyPackageDetailEntity;
import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.tga.data.entity.UserStealthly;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolLists;

import com.selterel.basedomain.entity.clean.common.FollowInfo;

import com.selterel.basedomain.entity.clean.RankItem;

import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCardEntity;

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

    /**
     * The anchors ranked by what their rooms got in the period ("day" or "week"), of one school when
     * schoolId is not 0.
     */
    @GET("rank/anchor")
    Observable<RankingActhorLists> getAnchorRanking(@Query("period") String period, @Query("schoolId") int schoolId);

    /**
     * The schools ranked by what their anchors' rooms got in the period.
     */
    @GET("rank/school")
    Observable<RankingSchoolLists> getSchoolRanking(@Query("period") String period);

    /** Follows (1) or unfollows (0) the room's host; answers the room's follow state and count. */
    @FormUrlEncoded
    @POST("room/subscribe")
    Observable<com.selterel.basedomain.entity.clean.SubInfo> subscribeRoom(@Field("roomId") String roomId, @Field("subscribe") int subscribe);

    /**
     * A page of the user's fans (pageType 0) or follows (pageType 1), with the caller's follow
     * status towards each.
     */
    @GET("relation/list")
    Observable<List<RelationBean>> getRelations(@Query("pageType") int pageType, @Query("uid") String uid,
                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("relation/follow")
    Observable<FollowInfo> follow(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("relation/unfollow")
    Observable<FollowInfo> unfollow(@Field("uid") String uid);

    /** Who gave the room's host the most in the period: type 0 the day, 1 the week, other types overall. */
    @GET("rank/contribute")
    Observable<List<RankItem>> getContributeList(@Query("type") int type, @Query("roomId") int roomId);

    /** The users who clocked in at the room most, closest first. */
    @GET("rank/loyalfans")
    Observable<List<RelationBean>> getLoyalFans(@Query("roomId") int roomId);

    /** A user's card for their space: room, follow counts, the caller's follow status. */
    @GET("user/spacecard")
    Observable<UserCardEntity> getUserCard(@Query("uid") int uid);

    /** A user's card in room roomId: also the user's role and mute there and what the caller may do to them there. */
    @GET("user/spacecard")
    Observable<UserCardEntity> getUserCard(@Query("uid") int uid, @Query("roomId") int roomId);

    /** A room manager's setting on user uid in room roomId: type 1 a mute (time: seconds, 0 for ever), 2 a kick out (time: seconds), 3 a room manager; set false lifts it. */
    @FormUrlEncoded
    @POST("room/usersetting")
    Observable<ToastEvent> updateRoomUserSetting(@Field("roomId") int roomId, @Field("uid") String uid, @Field("set") boolean set,
                                                 @Field("type") int type, @Field("time") int time);

    /** The room's places among the week stars of last week (Monday to Monday). */
    @GET("rank/lastweekstar")
    Observable<List<com.selterel.basedomain.entity.clean.WeekStarBean>> getLastWeekStars(@Query("roomId") int roomId);

    /** The room's places among this week's stars (since Monday). */
    @GET("rank/weekstar")
    Observable<List<com.selterel.basedomain.entity.clean.WeekStarBean>> getWeekStars(@Query("roomId") int roomId);

    @GET("gift/luckygift")
    Observable<com.selterel.basedomain.entity.clean.LuckyGiftBean> getLuckyGift(@Query("roomId") int roomId);

    @GET("user/signinfo")
    Observable<SignHostInfoBean> getSignHostInfo(@Query("roomId") int roomId);

    @FormUrlEncoded
    @POST("user/clockin")
    Observable<ClockInEntity> clockIn(@Field("roomId") int roomId);

    /**
     * A user's card (EntityMapper.convertUserInfo turns it into the cached user).
     */
    @GET("user/card")
    Observable<UserCard> getUserCard(@Query("uid") String uid);

    /**
     * The users the signed-in user subscribed to, each with whether it is live.
     */
    @GET("user/subscriptions")
    Observable<List<RelationBean>> getSubscriptions();

    /**
     * Hides (hide true) or shows the signed-in user in rooms; the answer is the new state.
     */
    @FormUrlEncoded
    @POST("user/stealthy")
    Observable<UserStealthly> switchStealthy(@Field("hide") boolean hide);

    /**
     * The signed-in user's xcoin and how much of it may still be exchanged for coins.
     */
    @GET("exchange/info")
    Observable<ExchangeCoinEntity> getExchangeInfo();

    /**
     * Whether the signed-in user has set an exchange password.
     */
    @GET("exchange/pwdset")
    Observable<Boolean> isExchangePwdSet();

    /**
     * Exchanges num xcoin for coins; the answer is the state after it.
     */
    @FormUrlEncoded
    @POST("exchange/xcoin")
    Observable<ExchangeCoinEntity> exchangeXcoin(@Field("pwd") String pwd, @Field("num") long num);

    /**
     * Exchanges amount coins for beans; the answer's code is 1 on success, -2 for too small a balance.
     */
    @FormUrlEncoded
    @POST("exchange/longdou")
    Observable<LDExchangeBean> exchangeLongdou(@Field("amount") String amount);

    /**
     * Sends the SMS code that lets the user set the exchange password.
     */
    @POST("exchange/pwdcode")
    Observable<String> sendExchangePwdCode();

    /**
     * Checks the SMS code; the answer carries the token that setting the password takes.
     */
    @FormUrlEncoded
    @POST("exchange/verify")
    Observable<com.google.gson.JsonObject> verifyExchangePwdCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("exchange/pwd")
    Observable<String> resetExchangePwd(@Field("pwd") String pwd, @Field("token") String token);


    /** What changing the nickname costs the signed-in user, in coins (0 for free). */
    @GET("user/nicknameprice")
    Observable<Integer> getNicknamePrice();

    /** The signed-in user's task tabs and missions, with how far each got. */
    @GET("user/tasks")
    Observable<com.selterel.basedomain.entity.UserTaskBean> getUserTasks();

    /** A page of the signed-in user's subscriptions with whether their starts are reminded. */
    @GET("user/remind/subscriptions")
    Observable<com.selterel.basedomain.entity.clean.SubscriptionResult> getRemindSubscriptions(@Query("page") String page,
            @Query("pageSize") int pageSize, @Query("type") int type, @Query("source") int source);

    /** Turns the start-of-stream reminders of all the signed-in user's subscriptions on (1) or off (0). */
    @FormUrlEncoded
    @POST("user/remind/switch")
    Observable<String> switchRemind(@Field("enable") int enable, @Field("type") int type, @Field("source") int source);

    /** Sets the signed-in user's avatar from a JPEG (base64); the answer carries the new avatar's address ("avatar"). */
    @FormUrlEncoded
    @POST("user/avatar")
    Observable<com.google.gson.JsonObject> uploadAvatar(@Field("image") String image);
    /**
     * A page of the user's station messages, newest first, with whether each was read.
     */
    @GET("message/list")
    Observable<List<com.selterel.basedomain.entity.clean.PushMessageEntity>> getMessages(@Query("pageIndex") int pageIndex,
                                                                                         @Query("pageSize") int pageSize);

    /** How many station messages the user has not read. */
    @GET("message/unread")
    Observable<Long> getUnreadMessageCount();

    @FormUrlEncoded
    @POST("message/read")
    Observable<String> markMessageRead(@Field("id") long id);

    @FormUrlEncoded
    @POST("message/delete")
    Observable<String> deleteMessage(@Field("id") long id);

    /** The private-chat partners, latest conversation first, a page at a time. */
    @GET("im/contacts")
    Observable<List<com.selterel.basedomain.entity.clean.ImUserInfoBean>> getImContacts(@Query("pageIndex") int pageIndex,
                                                                                       @Query("pageSize") int pageSize);

    /** The lines exchanged with uid, oldest first, those before the sequence id before (0: the latest). */
    @GET("im/history")
    Observable<List<com.selterel.basedomain.entity.clean.ImMessageBean>> getImHistory(@Query("uid") long uid,
                                                                                     @Query("before") long before);

    /** Sends a line to uid; the answer is the line as the partner gets it. */
    @FormUrlEncoded
    @POST("im/send")
    Observable<com.selterel.basedomain.entity.clean.ImMessageBean> sendImMessage(@Field("uid") long uid, @Field("content") String content);

    /** Drops the conversation with uid from the user's partner list. */
    @FormUrlEncoded
    @POST("im/remove")
    Observable<String> removeImContact(@Field("uid") long uid);

    /** A page of the room's recorded broadcasts (the recommended one first) and its forbidden count. */
    @GET("playback/list")
    Observable<com.selterel.basedomain.entity.clean.PlaybackEntity> getPlaybacks(@Query("roomId") int roomId, @Query("gameId") int gameId,
                                                                               @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** The owner recommends (1) or stops recommending (0) one of the room's records. */
    @FormUrlEncoded
    @POST("playback/recommend")
    Observable<String> recommendPlayback(@Field("roomId") int roomId, @Field("videoId") int videoId, @Field("recommend") int recommend);

    @FormUrlEncoded
    @POST("playback/delete")
    Observable<String> deletePlayback(@Field("roomId") int roomId, @Field("videoId") String videoId);

    /**
     * The activity centre's activities for a room of game "from" (the user centre asks with -1),
     * a page at a time.
     */
    @GET("activity/list")
    Observable<List<ActivityCenterEntity>> getActivityCenter(@Query("from") int from, @Query("pageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize);

    /**
     * A room's quiz games with their options and bankers.
     */
    @GET("quiz/list")
    Observable<QuizListBean> getQuizList(@Query("roomId") String roomId);

    /**
     * Opens a guess on an option (the caller becomes its banker): the beans put up and the rate.
     */
    @FormUrlEncoded
    @POST("quiz/guess")
    Observable<QuizThrowBean> guessQuiz(@Field("gameId") String gameId, @Field("itemId") String itemId,
                                        @Field("amount") String amount, @Field("rate") String rate);

    /**
     * Bets beans against an option's banker.
     */
    @FormUrlEncoded
    @POST("quiz/throw")
    Observable<QuizThrowBean> throwQuiz(@Field("gameId") String gameId, @Field("itemId") String itemId,
                                        @Field("bankerId") String bankerId, @Field("amount") String amount);
    /** The provinces (no province given) or one province's cities, each with its area code. */
    @GET("user/areas")
    Observable<List<com.selterel.basedomain.entity.clean.AreaBean>> getAreas(@Query("province") String province);

    /** Sets the signed-in user's area to a city (its code); the answer is the city. */
    @FormUrlEncoded
    @POST("user/area")
    Observable<com.selterel.basedomain.entity.clean.AreaBean> saveArea(@Field("code") String code);

    /** An area code with its shown name ("province city"). */
    @GET("user/areaname")
    Observable<com.selterel.basedomain.entity.clean.AreaBean> getAreaName(@Query("geocode") int geocode);

    /** Takes the reward of the signed-in user's finished mission. */
    @FormUrlEncoded
    @POST("user/task/reward")
    Observable<String> takeTaskReward(@Field("missionId") int missionId);

    /** The signed-in user's private-chat settings: whom they receive from, the red point, the host's greeting. */
    @GET("im/settings")
    Observable<com.selterel.basedomain.entity.IMSettingEntity> getImSettings();

    /** How many level-up gifts the signed-in viewer still needs, in the room, to reach the next level. */
    @GET("user/upgrade")
    Observable<Integer> getUpgradeNeedCount(@Query("roomId") int roomId);

    /** A page of a user's space posts (newest first) and the user's live room while on air. */
    @GET("space/things")
    Observable<com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity> getSpaceThings(@Query("uid") int uid, @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    /** The author deletes a post. */
    @FormUrlEncoded
    @POST("space/thing/delete")
    Observable<String> deleteSpaceThing(@Field("id") int thingId);

    /** Likes (1) or stops liking (0) a post. */
    @FormUrlEncoded
    @POST("space/thing/like")
    Observable<String> likeSpaceThing(@Field("id") int thingId, @Field("like") int like);

    /** A page of a post's comments, oldest first. */
    @GET("space/thing/comments")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.spacething.ThingComment>> getThingComments(@Query("id") int thingId, @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);

    /** A host's room card (name, photo, income, subscribers, introduction) for the host's own page. */
    @GET("room/mylive")
    Observable<com.selterel.basedomain.entity.clean.MyLiveBean> getMyLiveInfo(@Query("roomId") int roomId);

    /** A page of the signed-in user's missions (basic missions and game missions with their games). */
    @GET("user/missions")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.GameMissionEntity>> getGameMissions(@Query("pageIndex") int pageIndex,
                                                                                                       @Query("pageSize") int pageSize);

    /** Takes the reward of one of the signed-in user's missions (once). */
    @FormUrlEncoded
    @POST("user/mission/reward")
    Observable<String> takeGameMissionReward(@Field("missionId") int missionId);

    /** A page of the game centre's H5 little games. */
    @GET("game/h5")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.H5LittleGameEntity>> getH5Games(@Query("pageIndex") int pageIndex,
                                                                                                   @Query("pageSize") int pageSize);

    /** A page of the game centre's mobile games. */
    @GET("game/mobile")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.game.MobileGameEntity>> getMobileGames(@Query("pageIndex") int pageIndex,
                                                                                                     @Query("pageSize") int pageSize);
}
