/*
 * Declares Retrofit suspend endpoints that fit no other group: server time, an informational
 * report, and version-control data.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.TimeDto
import com.selterel.tga.server.dto.VersionControlDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 杂接口，不属于任何分类
 */
interface MiscApi {

    @GET("/v1/ntp")
    suspend fun getServerTime(): HttpResult<TimeDto>

    /**
     * Each map entry is sent as a form field; Retrofit rejects null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/v1/report/informe")
    suspend fun reportInfo(@FieldMap map: Map<String, String>): HttpResult<Unit>

    /**
     * 获取版本控制信息
     */
    @GET("/v1/device/versioncontrol")
    suspend fun getVersionControl(): HttpResult<VersionControlDto>


}
