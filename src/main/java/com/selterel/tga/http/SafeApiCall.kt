/*
 * Wraps a suspending network call so callers get an HttpResult instead of an exception. Failures
 * of the call and non-success results both come back as ErrorResult, while coroutine cancellation
 * still propagates.
 */
package com.selterel.tga.http

import com.lz.lib.http.base.ErrorResult
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.exception.ApiExceptionMapper
import kotlin.coroutines.cancellation.CancellationException

private fun <T> toErrorResult(e: Throwable): ErrorResult<T> {
    val apiException = ApiExceptionMapper.toApiException(e)
    return ErrorResult(apiException.code, apiException.message)
}

/**
 * 安全调用，捕获异常
 */
suspend fun <T> safeCall(
    call: suspend () -> HttpResult<T>
): HttpResult<T> {
    // 1. 尝试获取网络结果，捕获网络相关异常
    val response = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return toErrorResult(e)
    }

    // 2. 校验业务结果，捕获Result相关异常
    return try {
        checkResult(response)
    } catch (e: Exception) {
        toErrorResult(e)
    }
}

/**
 * 校验业务结果，失败时转为错误结果
 */
private fun <T> checkResult(data: HttpResult<T>): HttpResult<T> {
    if (!data.isSuccess()) {
        // The new ErrorResult keeps only the code and msg of the failed result.
        return ErrorResult(data.code,data.msg)
    } else {
        return data
    }
}

/**
 * Callers reach safeCall through this object as SafeApiCall.safeCall { ... }.
 */
object SafeApiCall {
    suspend fun <T> safeCall(call: suspend () -> HttpResult<T>): HttpResult<T> =
        com.selterel.tga.http.safeCall(call)
}
