/*
 * Stamps fixed client headers onto every request that passes through this OkHttp interceptor,
 * reading the values from HttpConstants, then hands the rebuilt request to the rest of the chain.
 */
package com.selterel.tga.http.intercepter

import com.selterel.tga.http.HttpConstants
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val header = HttpConstants
        // Request.Builder.header replaces any existing value with the same name, so these values
        // override headers set earlier on the request.
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("device", header.platform)
                .header("packageId", header.clientType)
                .header("version", header.appVersion)
                .header("Set-Cookie", header.accessToken)
                .header("channel", header.channel2)
                .build()
        )
    }

    companion object {
        private const val jsonParamsKey = "JSONPARAMS"
    }
}
