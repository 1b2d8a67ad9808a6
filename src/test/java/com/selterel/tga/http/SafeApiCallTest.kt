package com.selterel.tga.http

import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.exception.ApiExceptionMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.net.SocketTimeoutException

class SafeApiCallTest {

    @Test
    fun aBusinessErrorKeepsTheServersCodeAndMessage() = runBlocking {
        val result = SafeApiCall.safeCall { HttpResult(20311, "need binding", "x") }
        assertFalse(result.isSuccess)
        assertEquals(20311 to "need binding", result.code to result.msg)
        assertEquals(null, result.data)
    }

    @Test
    fun aTransportFailureBecomesAnErrorResult() = runBlocking {
        val result = safeCall<String> { throw SocketTimeoutException() }
        assertEquals(ApiExceptionMapper.CODE_TIMEOUT, result.code)
        assertFalse(result.isSuccess)
    }
}
