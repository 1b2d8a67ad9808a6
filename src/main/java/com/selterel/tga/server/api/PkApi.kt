/*
 * Declares the Retrofit endpoints for a host's broadcast: starting and ending the live, fetching
 * push parameters, publishing a quiz, and running PK sessions by matching, inviting, replying,
 * polling progress, reading settlement and surrendering. Each method suspends until the reply is
 * parsed into HttpResult. Form-encoded POSTs carry @Field values in the body, while endLive and
 * surrenderInterflow post with no parameters. Nullable arguments passed as null are dropped from
 * the request.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.PkMatchItemDto
import com.selterel.tga.server.dto.PkResultDto
import com.selterel.tga.server.dto.PkScoreRespDto
import com.selterel.tga.server.dto.PushInfoDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * invitePkRandom and invitePk send event_type=1 (TYPE_PRIMARY) unless the caller passes another
 * value. replyInterflow's status is 1 to accept or 2 to refuse.
 */
interface PkApi {
    /** 关闭连麦 */
    @POST("/v1/interflow/surrender")
    suspend fun surrenderInterflow(
    ): HttpResult<Unit>

    /** 获取推流参数 */
    @GET("/v1/live/pushinfo")
    suspend fun getPushInfo(
    ): HttpResult<PushInfoDto>

    /** 获取PK结果 */
    @GET("/v1/interflow/settlement")
    suspend fun getPkSettlement(
        @Query("roomId") roomId: String?,
        @Query("pkId") pkId: String?,
    ): HttpResult<PkResultDto>

    /**
     * 获取积分进度
     * @param pkId pk号
     */
    @GET("/v1/interflow/progress")
    suspend fun getPkProgress(
        @Query("pkId") pkId: String?,
    ): HttpResult<PkScoreRespDto>

    /**
     * 获取匹配列表
     *  //无可用值：不存在可匹配PK的连麦Uid
     *  //没有此间隔的比赛：根据规则找不到可匹配的主播
     *  @param matchType  1-选择分区 2-推荐分区
     */
    @GET("/v1/interflow/matchList")
    suspend fun getPkMatchList(
        @Query("match_type") matchType: String?
    ): HttpResult<List<PkMatchItemDto>>

    /**
     * 获取可供pk主播列表 0-1 获取成功 -1 内部服务异常
     */
    @FormUrlEncoded
    @POST("/v1/interflow/match")
    suspend fun invitePkRandom(
        @Field("event_type") evenType: String? = TYPE_PRIMARY,
    ): HttpResult<Unit>

    /** 发布竞猜 */
    @FormUrlEncoded
    @POST("/v1/quiz/publish")
    suspend fun publishQuiz(
        @Field("title") cover: String,
        @Field("content") title: String,
        @Field("stage") stage: String,
        @Field("stage") amount: String,
    ): HttpResult<Unit>

    /** 结束直播 */
    @POST("/v1/live/end")
    suspend fun endLive(
    ): HttpResult<Unit>

    /** 邀请同类型主播进行主播连麦 */
    @FormUrlEncoded
    @POST("/v1/interflow/invite")
    suspend fun invitePk(
        @Field("host_id") hostId: String?,
        @Field("from_type") fromType: String?,
        @Field("event_type") evenType: String? = TYPE_PRIMARY
    ): HttpResult<Unit>

    /** 开始直播 */
    @FormUrlEncoded
    @POST("/v1/live/start")
    suspend fun startLive(
        @Field("cover") cover: String?,
        @Field("title") title: String?,
        @Field("categoryId") categoryId: String
    ): HttpResult<Unit>

    /**
     * 主播PK回复
     * @param status  1 同意 2 拒绝
     */
    @FormUrlEncoded
    @POST("/v1/interflow/reply")
    suspend fun replyInterflow(
        @Field("log_id") logId: String?,
        @Field("status") status: String?,
    ): HttpResult<Unit>

    /**
     * String codes for PK parameters, sent exactly as given.
     */
    companion object {

        // Event type codes; TYPE_PRIMARY is the default event_type.
        const val TYPE_PRIMARY = "1"
        const val TYPE_SECONDARY = "2"
        // These hold the same strings as the TYPE_ values, so on the wire the two sets cannot be
        // told apart.
        const val MODE_PRIMARY = "1"
        const val MODE_SECONDARY = "2"

        /** PK参数 关系、推荐 */
        const val RELATION_TYPE = "relation" //关系
        const val RECOMMEND_TYPE = "recommend" //推荐
    }
}
