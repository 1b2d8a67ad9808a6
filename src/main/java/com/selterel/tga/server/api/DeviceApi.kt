/*
 * Posts a caller-built string map of device details as the request body and suspends until the
 * wrapped UploadImageDto reply arrives.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.UploadImageDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {
    /** 上传设备信息 */
    @POST("/v1/device/upload")
    suspend fun uploadDevice(
        @Body map: Map<String, String>
    ): HttpResult<UploadImageDto>
}
