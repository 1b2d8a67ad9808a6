/*
 * Declares the Retrofit endpoints behind a live room: entering and leaving it, reading room info,
 * online users, heat value, message history and rankings, and acting in it by sending messages,
 * gifts and shares, grabbing red packets, reading PK details and moderating users. Each method
 * suspends until the reply is parsed into HttpResult, carrying a DTO, or Unit when no data comes
 * back. Every POST here is form-encoded, so its @Field values go in the body, while GET methods
 * send any parameters as @Query values in the URL. Rank periods and rank kinds are plain strings,
 * and the companion object holds the accepted codes.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.ContributionItemDto
import com.selterel.tga.server.dto.DanMuDto
import com.selterel.tga.server.dto.EndLiveDto
import com.selterel.tga.server.dto.GiftDto
import com.selterel.tga.server.dto.HeatValueDto
import com.selterel.tga.server.dto.LevelExpDto
import com.selterel.tga.server.dto.MutedUserListDto
import com.selterel.tga.server.dto.OnlineUsers
import com.selterel.tga.server.dto.OperationDto
import com.selterel.tga.server.dto.PkInfoDto
import com.selterel.tga.server.dto.RedPacketDto
import com.selterel.tga.server.dto.RedPacketGetDto
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.dto.SearchHostItemDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths starting with "/" resolve from the host root, but getContributionRanks uses
 * "v1/guard/room/ranks" with no leading slash, so Retrofit resolves it against the base URL's
 * path; the two agree only when the base URL has no path segment. A nullable argument passed as
 * null is left out of the request: getMutedUsers(null) sends no uid, and sendGift(null, ...) sends
 * no roomId. getEndLiveData sends liveId=0 when the caller omits the argument, but an explicit
 * null leaves the parameter out.
 */
interface LiveRoomApi {
    /**
     * 获取用户等级和经验
     */
    @GET("/v1/profile/user/levelAndExp")
    suspend fun getLevelAndExp(
    ): HttpResult<LevelExpDto>

    /**
     * 获取贡献榜排行
     */
    @GET("v1/guard/room/ranks")
    suspend fun getContributionRanks(
        @Query("roomId") roomId: String,
    ): HttpResult<List<ContributionItemDto>>

    /**
     * 礼物列表
     */
    @GET("/v1/gift/list")
    suspend fun getGiftList(
    ): HttpResult<List<GiftDto>>

    /**
     * 直播弹幕
     * @param roomId 直播间id
     */
    @GET("/v1/room/historyMsg")
    suspend fun getHistoryMessages(
        @Query("roomId") roomId: String,
    ): HttpResult<List<DanMuDto>>

    /** 获取在线人数数据 */
    @GET("/v1/room/online")
    suspend fun getOnlineUsers(
        @Query("roomId") roomId: String,
    ): HttpResult<OnlineUsers>

    /** 直播发送弹幕、小喇叭等 */
    @FormUrlEncoded
    @POST("/v1/room/sendMsg")
    suspend fun sendMessage(
        @Field("roomId") roomId: String,
        @Field("message") msg: String,
    ): HttpResult<Unit>

    /** 禁言 */
    @FormUrlEncoded
    @POST("/v1/manage/user/mute")
    suspend fun muteUser(
        @Field("uid") uid: String,
        @Field("roomId") roomId: String
    ): HttpResult<Unit>

    /**
     * 直播结束后的数据
     */
    @GET("/v1/live/data")
    suspend fun getEndLiveData(
        @Query("liveId") liveId: String? = "0",
    ): HttpResult<EndLiveDto>

    /** 搜索主播 */
    @GET("/v1/list/search/user")
    suspend fun searchHost(
        @Query("nickname") nickname: String,
    ): HttpResult<List<SearchHostItemDto>>

    /**
     * 获取PK详情
     */
    @GET("/v1/interflow/info")
    suspend fun getPkInfo(
        @Query("roomId") roomId: String,
        @Query("pkId") pkId: String,
    ): HttpResult<PkInfoDto>

    /**
     * 获取红包列表
     * @param roomId 房间id
     */
    @GET("/v1/envelope")
    suspend fun getRedPackets(
        @Query("roomId") roomId: String,
    ): HttpResult<List<RedPacketDto>>

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("/v1/envelope")
    suspend fun grabRedPacket(
        @Field("roomId") roomId: String,
        @Field("orderId") orderId: String,
    ): HttpResult<RedPacketGetDto>

    /** 离开房间 */
    @FormUrlEncoded
    @POST("/v1/room/leave")
    suspend fun leaveRoom(
        @Field("roomId") roomId: String,
    ): HttpResult<Unit>

    /**
     * 热度值
     * @param roomId 直播间id
     */
    @GET("/v1/room/heatValue")
    suspend fun getHeatValue(
        @Query("roomId") roomId: String,
    ): HttpResult<HeatValueDto>

    /** 获取禁言列表 */
    @GET("/v1/manage/user/mutelist")
    suspend fun getMutedUsers(
        @Query("uid") uid: String?,
    ): HttpResult<List<MutedUserListDto>>

    /**
     * Fetches a contribution ranking for one uid. This differs from getContributionRanks, which is
     * keyed by roomId and calls a different path, though both return ContributionItemDto lists.
     * The rankType value is passed through as a raw string, and the same parameter name on getRank
     * takes the DAILY, WEEK, TOTAL and MONTH codes below.
     */
    @GET("/v1/rank/room/contribution")
    suspend fun getContributionRank(
        @Query("uid") uid: String,
        @Query("rankType") type: String
    ): HttpResult<List<ContributionItemDto>>

    /**
     * 用户操作记录
     * @param roomId 房间id
     * @param uid 用户Uid
     */
    @GET("/v1/manage/user/operation")
    suspend fun getUserOperation(
        @Query("roomId") roomId: String,
        @Query("uid") uid: String,
    ): HttpResult<OperationDto>

    /** 拉黑 */
    @FormUrlEncoded
    @POST("/v1/manage/user/block")
    suspend fun blockUser(
        @Field("uid") uid: String
    ): HttpResult<Unit>

    /** 移除管理员 */
    @FormUrlEncoded
    @POST("/v1/manage/room/remove")
    suspend fun removeRoomManager(
        @Field("roomId") roomId: String,
        @Field("uid") uid: String
    ): HttpResult<Unit>

    /** 设为管理员 */
    @FormUrlEncoded
    @POST("/v1/manage/room/add")
    suspend fun addRoomManager(
        @Field("roomId") roomId: String,
        @Field("uid") uid: String
    ): HttpResult<Unit>

    /**
     * 赠送礼物
     * @param roomId 房间ID
     * @param giftId 礼物id
     * @param num 数量
     */
    @FormUrlEncoded
    @POST("/v1/gift/send")
    suspend fun sendGift(
        @Field("roomId") roomId: String?,
        @Field("giftId") giftId: String,
        @Field("num") num: String,
    ): HttpResult<Unit>

    /**
     * 加入直播间
     * @param roomId 直播间id
     */
    @FormUrlEncoded
    @POST("/v1/room/join")
    suspend fun joinRoom(
        @Field("roomId") roomId: String,
    ): HttpResult<Unit>

    /** 获取房间信息 */
    @GET("/v1/room/info")
    suspend fun getRoomInfo(
        @Query("uid") uid: String
    ): HttpResult<RoomInfoDto>

    /** 解禁 */
    @FormUrlEncoded
    @POST("/v1/manage/user/unmute")
    suspend fun unmuteUser(
        @Field("uid") uid: String,
        @Field("roomId") roomId: String
    ): HttpResult<Unit>

    /**
     * 礼物排行榜
     * @param rankType 天(daily)，周(week)，总(total)，月(month)
     * @param rankEnum liveonlines（最高在线）, liveheatvalue（最高热度）, quiz（竞猜贡献）
     */
    @GET("/v1/rank")
    suspend fun getRank(
        @Query("rankEnum") rankEnum: String,
        @Query("rankType") rankType: String,
    ): HttpResult<List<ContributionItemDto>>

    /**
     * 分享直播间
     * @param roomId 房间ID
     */
    @FormUrlEncoded
    @POST("/v1/room/share")
    suspend fun shareRoom(
        @Field("roomId") roomId: String,
    ): HttpResult<Unit>

    /**
     * Holds the codes that getRank documents. The first four fill rankType and the last three fill
     * rankEnum.
     */
    companion object {
        // Period codes are sent verbatim, so getRank(LIVE_ONLINES, DAILY) requests
        // /v1/rank?rankEnum=liveonlines&rankType=daily.
        const val DAILY = "daily"
        const val WEEK = "week"
        const val TOTAL = "total"
        const val MONTH = "month"

        /**
         * 最高在线
         */
        const val LIVE_ONLINES = "liveonlines"

        /**
         * 最高热度
         */
        const val LIVE_HEAT_VALUE = "liveheatvalue"

        /**
         * 竞猜贡献
         */
        const val QUIZ = "quiz"
    }
}
