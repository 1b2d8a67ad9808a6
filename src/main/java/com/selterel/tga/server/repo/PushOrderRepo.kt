/*
 * Fetches push order records through QuizApi, wrapping each request in SafeApiCall.safeCall and
 * returning its HttpResult. It keeps no state and obtains a QuizApi from RetrofitProvider on every
 * call.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.QuizApi
import com.selterel.tga.server.dto.PushOrderItemDto
import com.lz.lib.http.base.HttpResult

class PushOrderRepo {

    /**
     * 灌单历史记录。
     */
    suspend fun getPushOrders(uid: String): HttpResult<List<PushOrderItemDto>> {
        // History is looked up by user id and comes back as a list.
        return SafeApiCall.safeCall { createApi().getQuizHistory(uid) }
    }

    suspend fun getPushOrder(quizId: String): HttpResult<PushOrderItemDto> {
        return SafeApiCall.safeCall {
            createApi().purchaseQuiz(quizId)
        }
    }

    companion object {
        private fun createApi(): QuizApi =
            RetrofitProvider.createService(QuizApi::class.java)
    }
}
