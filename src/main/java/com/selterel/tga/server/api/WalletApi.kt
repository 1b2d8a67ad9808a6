/*
 * Declares the wallet endpoints for reading balance, bind and withdrawal info, listing paged
 * transaction details, withdrawing and creating a top-up order. The withdraw and order calls send
 * a caller-built map as form fields, and the detail list sends its map as query parameters.
 */
package com.selterel.tga.server.api

import com.selterel.tga.PayOrderDto
import com.selterel.tga.server.dto.BindInfoDto
import com.selterel.tga.server.dto.WalletDetailDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.server.dto.WithDrawDto
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * createTrade's path has no leading slash, so it resolves against the base URL's path rather than
 * the host root.
 */
interface WalletApi {

    /** 提现接口 */
    @FormUrlEncoded
    @POST("/v1/wallet/withdraw")
    suspend fun withdraw(@FieldMap map: Map<String, String>): HttpResult<Unit>

    /** 明细列表 */
    @GET("/v1/wallet/detail")
    suspend fun getWalletDetails(@QueryMap map: Map<String, String>): HttpResult<PageData<WalletDetailDto>>

    /** 查询提现信息 */
    @GET("/v1/wallet/withdraw")
    suspend fun getWithdrawInfo(): HttpResult<WithDrawDto>

    /** 用户绑定信息 */
    @GET("/v1/profile/bind")
    suspend fun getBindInfo(): HttpResult<BindInfoDto>

    /** 钱包信息 */
    @GET("/v1/wallet/info")
    suspend fun getWalletInfo(): HttpResult<WalletInfoDto>

    /** 生成充值订单 */
    @FormUrlEncoded
    @POST("v1/payment/trade")
    suspend fun createTrade(@FieldMap map: Map<String, String>): HttpResult<PayOrderDto>
}
