/*
 * Sends a caller-supplied string map to the device API's uploadDevice call and returns the outcome
 * as an HttpResult of UploadImageDto.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.DeviceApi
import com.selterel.tga.server.dto.UploadImageDto
import com.lz.lib.http.base.HttpResult

class QueryRepository {

    suspend fun fetchSummary(map: Map<String, String>): HttpResult<UploadImageDto> {
        // The API is obtained inside the safeCall block, once per request.
        return SafeApiCall.safeCall { createApi().uploadDevice(map) }
    }

    companion object {
        private fun createApi(): DeviceApi {
            return RetrofitProvider.create(DeviceApi::class.java)
        }
    }
}
