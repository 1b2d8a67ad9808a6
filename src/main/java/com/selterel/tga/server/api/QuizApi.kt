/*
 * Declares the quiz endpoints: a form-encoded POST that buys one quiz by quizId and returns its
 * PushOrderItemDto, and a GET of a user's quiz history as a list of that DTO.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.PushOrderItemDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QuizApi {

    /** 竞猜购买 */
    @FormUrlEncoded
    @POST("/v1/quiz/purchase")
    suspend fun purchaseQuiz(
        @Field("quizId") quizId: String
    ): HttpResult<PushOrderItemDto>

    /** 竞猜记录 */
    @GET("/v1/quiz/history")
    suspend fun getQuizHistory(
        @Query("uid") uid: String,
    ): HttpResult<List<PushOrderItemDto>>
}
