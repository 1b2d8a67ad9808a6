/*
 * Wraps MiscApi calls for reports, server time and version control, each run inside
 * SafeApiCall.safeCall so callers get an HttpResult.
 */
package com.selterel.tga.server.repo

import com.google.gson.reflect.TypeToken
import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.MiscApi
import com.selterel.tga.server.dto.TimeDto
import com.selterel.tga.server.dto.VersionControlDto
import com.selterel.tga.server.req.ReportReq
import com.lz.lib.http.JsonHttpClient
import com.lz.lib.http.base.HttpResult

class AppRepository {

    companion object {
        /**
         * createService is called on every request, and this class keeps no service instance.
         */
        private fun getApi(): MiscApi =
            RetrofitProvider.createService(MiscApi::class.java)
    }

    suspend fun submitReport(req: ReportReq): HttpResult<Unit> = SafeApiCall.safeCall {
        // Serializes the request to JSON and parses it back as a string-to-string map, the form
        // reportInfo takes.
        val json = JsonHttpClient.gson().toJson(req)
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val map: Map<String, String> = JsonHttpClient.gson().fromJson(json, mapType)
        getApi().reportInfo(map)
    }

    suspend fun fetchTime(): HttpResult<TimeDto> = SafeApiCall.safeCall {
        getApi().getServerTime()
    }

    suspend fun fetchVersionControl(): HttpResult<VersionControlDto> = SafeApiCall.safeCall {
        getApi().getVersionControl()
    }
}
