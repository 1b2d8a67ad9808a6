/*
 * WalletRepo exposes wallet and payment endpoints as suspend calls, each run inside
 * SafeApiCall.safeCall so callers receive an HttpResult rather than handling the raw call
 * themselves. Each method obtains a WalletApi proxy from RetrofitProvider and, where it takes a
 * request object, first flattens it into a string map through the shared Gson. The class holds no
 * fields, so its calls need no particular order.
 */
package com.selterel.tga.server.repo

import com.google.gson.reflect.TypeToken
import com.selterel.tga.PayOrderDto
import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.WalletApi
import com.selterel.tga.server.dto.BindInfoDto
import com.selterel.tga.server.dto.WalletDetailDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.server.dto.WithDrawDto
import com.selterel.tga.server.req.WalletDetailReq
import com.selterel.tga.server.req.WithDrawReq
import com.lz.lib.http.JsonHttpClient
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import request.MakeOrderReq

class WalletRepo {

    suspend fun queryWalletDetail(req: WalletDetailReq): HttpResult<PageData<WalletDetailDto>> {
        return SafeApiCall.safeCall {
            val api = createApi()
            // The request object is sent as a flat string map via a JSON round trip
            val json = JsonHttpClient.getGson().toJson(req)
            // Parsing into Map<String, String> turns numeric fields into their text form, so an
            // amount of 10 is sent as "10".
            val map: Map<String, String> = JsonHttpClient.getGson().fromJson(json, object :
                    TypeToken<Map<String, String>>() {}.type)
            api.getWalletDetails(map)
        }
    }

    suspend fun fetchWalletInfo(): HttpResult<WalletInfoDto> {
        return SafeApiCall.safeCall {
            createApi().getWalletInfo()
        }
    }

    suspend fun createPayOrder(req: MakeOrderReq): HttpResult<PayOrderDto> {
        return SafeApiCall.safeCall {
            // Only pay order creation goes through the separate pay base URL; every other call
            // uses the default service.
            val api = createPayApi()
            val json = JsonHttpClient.getGson().toJson(req)
            val map: Map<String, String> = JsonHttpClient.getGson().fromJson(json, object :
                    TypeToken<Map<String, String>>() {}.type)
            api.createTrade(map)
        }
    }

    /**
     * The Unit payload means callers only learn whether the withdrawal succeeded or failed.
     */
    suspend fun withdraw(req: WithDrawReq): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            val api = createApi()
            val json = JsonHttpClient.getGson().toJson(req)
            val map: Map<String, String> = JsonHttpClient.getGson().fromJson(json, object :
                    TypeToken<Map<String, String>>() {}.type)
            api.withdraw(map)
        }
    }

    suspend fun fetchBindInfo(): HttpResult<BindInfoDto> {
        return SafeApiCall.safeCall {
            createApi().getBindInfo()
        }
    }

    suspend fun fetchWithDrawInfo(): HttpResult<WithDrawDto> {
        return SafeApiCall.safeCall {
            createApi().getWithdrawInfo()
        }
    }

    companion object {

        private fun createApi(): WalletApi = RetrofitProvider.createService(WalletApi::class.java)

        /**
         * The base URL is read from the app.pay.url system property on each call and falls back to
         * the built-in default when that property is unset.
         */
        private fun createPayApi(): WalletApi = RetrofitProvider.createServiceWithBaseUrl(
                WalletApi::class.java, System.getProperty("app.pay.url", "https://pay-gateway.example"))

    }

}
