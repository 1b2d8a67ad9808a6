package com.selterel.basedata.net.api;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.entity.clean.TabSubEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Stream lists of the home and discover tabs, on the main API host (ApiUrls.HostPrefix.a4Prefix).
 */
public interface HomeApi {

    /**
     * One page of a tab's live streams: sortBy "views" (most watched first) or "time" (newest
     * first); tab names the list ("hot", "newest", "lbs" or a category id).
     */
    @GET("room/list")
    Observable<DiscoverTabData> roomList(@Query("sortBy") String sortBy, @Query("size") int size,
                                         @Query("offset") int offset, @Query("tab") String tab);

    /** The game tab: every game (icons), the hot ones (recommend) and its banners. */
    @GET("game/tab")
    Observable<GameTabData> gameTab();

    /**
     * The sub tab: a page of the live rooms of the hosts the caller follows (listStreams) and, on
     * the first page, live rooms of hosts not followed yet (footStreams).
     */
    @GET("sub/list")
    Observable<TabSubEntity> subList(@Query("size") int size, @Query("offset") int offset);

    /** Follows the host uid (the caller is the signed-in user). */
    @FormUrlEncoded
    @POST("sub/follow")
    Observable<Object> follow(@Field("uid") String uid);

    /** The notices the operator has up now. */
    @GET("notice/list")
    Observable<com.selterel.basedomain.entity.clean.NoticeInfo> notices();

    /** The home hot tab: banners, quick icons, ads, sections of live rooms, the foot's video advert. */
    @GET("home/hot")
    Observable<HomeTabData> hotTab();

    /** A home tab of sections by name ("mobilegames", "entertainment"): banners, icons, sections of live rooms. */
    @GET("home/tab")
    Observable<HomeTabData> homeTab(@Query("tab") String tab);

    /**
     * The home sport tab: league titles (names, leagueId), recommended matches (banner), columns,
     * adverts, the recommended hosts and their rooms (roomUser), the double-entry advert.
     */
    @GET("home/sport")
    Observable<SportHomeData> sportHome();

    /** Reserves (type 0) or cancels (type 1) the matches of the host uid (the caller is the signed-in user). */
    @FormUrlEncoded
    @POST("sport/reserve")
    Observable<Object> reserveMatch(@Field("type") int type, @Field("uid") String uid);

    /** The sport agenda's tabs: the leagues' names and ids. */
    @GET("sport/tab")
    Observable<com.selterel.basedomain.entity.clean.SportTab> sportTab();

    /** The matches of a league ("0": every league) between two days (yyyy-MM-dd), at most size a day. */
    @GET("sport/matches")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.common.SportMatchV2Entity>> matchList(@Query("leagueId") String leagueId,
            @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("size") int size);

    /** How many matches of a league (0: every league) each day between two days has. */
    @GET("sport/matchcount")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.common.MatchCount>> matchCount(@Query("leagueId") int leagueId,
            @Query("startTime") String startTime, @Query("endTime") String endTime);

    /** Stops following the host uid. */
    @FormUrlEncoded
    @POST("sub/unfollow")
    Observable<Object> unfollow(@Field("uid") String uid);

    /** A page of a sport column's (rid) live streams. */
    @GET("sport/list")
    Observable<java.util.List<com.selterel.basedomain.entity.Stream>> sportList(@Query("rid") String rid, @Query("size") int size,
            @Query("offset") int offset);

    /** A page of the live streams a link names (hrefType/hrefTarget), in sortBy's order. */
    @GET("room/more")
    Observable<java.util.List<com.selterel.basedomain.entity.Stream>> moreStreams(@Query("hrefType") String hrefType,
            @Query("hrefTarget") String hrefTarget, @Query("sortBy") String sortBy, @Query("size") int size, @Query("offset") int offset);

    /** The rooms of an event's (matchId) matches: those on now, those to come and those over. */
    @GET("sport/schedule")
    Observable<com.selterel.basedomain.entity.clean.RspEventNoticeList> eventNotices(@Query("matchId") int matchId);

    /** The sport classification's rooms. */
    @GET("sport/classify")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.SportClassificationBean>> sportClassify();

    /** Sets whether a classification room keeps its drama set (1) or not (0); answers the room's row. */
    @FormUrlEncoded
    @POST("sport/classify/dramaset")
    Observable<com.selterel.basedomain.entity.clean.SportClassificationBean> setDramaSet(@Field("roomId") int roomId,
            @Field("dramaSet") int dramaSet);

    /** The hosts, live rooms and pretty numbers matching keyword (a page of each from start). */
    @GET("search")
    Observable<com.selterel.basedomain.entity.clean.search.SearchResult> search(@Query("keyword") String keyword,
            @Query("start") int start, @Query("count") int count);

    /** A page (from start) of the videos whose title holds keyword. */
    @GET("search/video")
    Observable<com.selterel.basedomain.entity.clean.SearchVideoBean> searchVideo(@Query("keyword") String keyword,
            @Query("start") int start, @Query("count") int count);

    /** The keywords suggested for what the user has typed so far. */
    @GET("search/associate")
    Observable<java.util.List<String>> searchAssociate(@Query("keyword") String keyword);

    /** The rooms recommended when a search finds nothing. */
    @GET("search/recommend")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.SuipaiStream>> searchRecommend();

    /** The hot words: phrases a viewer sends to a room's chat with one tap. */
    @GET("room/hotwords")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.HotWord>> hotWords();

    /** A viewer's report about a room: type (a reason, or the player mode switched to) and room id. */
    @FormUrlEncoded
    @POST("room/report")
    Observable<com.selterel.basedomain.biz.report.ReportContract.ReportResult> report(@Field("type") String type,
                                                                                 @Field("roomId") String roomId);

    /** A host's challenge: stage (vigour range, tasks, rewards), today's rank, the rules. */
    @GET("host/mission")
    Observable<com.selterel.basedomain.entity.clean.HostMissionEntity> hostMission(@Query("uid") int uid);

    /** The keywords searched most, the hottest first (the search screen's header). */
    @GET("search/hot")
    Observable<java.util.List<com.selterel.basedomain.entity.SearchHotKeywords>> searchHot();

    /** The rooms showing the match of the room roomId (the more-rooms panel's first page). */
    @GET("sport/matchrooms")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> matchRooms(@Query("roomId") int roomId);

    /** The rooms of the other matches on now (the more-rooms panel's second page). */
    @GET("sport/awesomerooms")
    Observable<java.util.List<com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom>> awesomeRooms(@Query("roomId") int roomId);

    /** The sports room's match: its two clubs (the one the signed-in user supports marked sub), its PK bar and template. */
    @GET("sport/against")
    Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel> sportAgainst(@Query("roomId") int roomId);

    /** The signed-in user supports a club of the match in room roomId (change: from the club supported before). */
    @FormUrlEncoded
    @POST("sport/support")
    Observable<com.selterel.basedomain.entity.clean.sport.SportAgainstModel.ClubInfo> supportClub(@Field("roomId") int roomId,
            @Field("clubDataId") int clubDataId, @Field("change") boolean change);

    /** The signed-in user joins the sports room's lottery (by its title). */
    @FormUrlEncoded
    @POST("sport/lottery/join")
    Observable<Object> joinSportLottery(@Field("title") String title);

    /** The signed-in user buys a sport lottery ticket (its project, the room, the unit amount). */
    @FormUrlEncoded
    @POST("sport/ticket/buy")
    Observable<Object> buySportTicket(@Field("projectId") int projectId, @Field("roomId") int roomId, @Field("amount") String amount);

    /** The popularity rank of the sports room roomId's match: the room's supporters (roomAList), the other club's, the PK points. */
    @GET("sport/poprank")
    Observable<com.selterel.basedomain.entity.clean.sport.SportPopRankInfo> sportPopRank(@Query("roomId") int roomId, @Query("againstPk") boolean againstPk);

    /** The matches (events) with the rooms that show them (the all-matches list). */
    @GET("match/list")
    Observable<com.selterel.tga.net.bean.entity.GameEvents> allMatches();

    /** The match shown in room roomId: its live channel (none when the room is off air), preview and viewers. */
    @GET("match/info")
    Observable<com.selterel.basedomain.entity.clean.MatcheBean> matchInfo(@Query("roomId") String roomId);

    /** A page of the recorded videos of the match shown in room roomId. */
    @GET("match/videos")
    Observable<java.util.List<com.selterel.basedomain.entity.MatcheInfo>> matchVideos(@Query("roomId") String roomId,
            @Query("offset") int offset, @Query("size") int size);

    /** The rooms the signed-in user has watched, last watched first. */
    @GET("view/history")
    Observable<com.selterel.basedomain.entity.clean.ViewHistoryInfo> viewHistory();
}
