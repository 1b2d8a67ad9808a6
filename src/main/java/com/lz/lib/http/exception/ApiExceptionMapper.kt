package com.lz.lib.http.exception

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Maps a failure of a call to a code and a message the user can read.
 */
object ApiExceptionMapper {

    class ApiException(val code: Int, override val message: String) : Exception(message)

    const val CODE_TIMEOUT = -1
    const val CODE_NETWORK = -2
    const val CODE_PARSE = -3
    const val CODE_UNKNOWN = -4

    fun toApiException(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is HttpException -> ApiException(e.code(), "服务器错误(${e.code()})")
        is SocketTimeoutException -> ApiException(CODE_TIMEOUT, "网络连接超时")
        is IOException -> ApiException(CODE_NETWORK, "网络连接失败")
        is JsonParseException -> ApiException(CODE_PARSE, "数据解析错误")
        else -> ApiException(CODE_UNKNOWN, e.message ?: "未知错误")
    }
}
