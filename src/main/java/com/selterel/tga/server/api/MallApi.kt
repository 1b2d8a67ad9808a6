/*
 * Declares the store endpoints: two GET lists of StoreItemDto, one for banner props and one for
 * the mall, plus a form-encoded POST that buys one item by giftId.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.StoreItemDto
import com.lz.lib.http.base.HttpResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MallApi {
    /** banner道具列表 */
    @GET("/v1/propety/list")
    suspend fun getStoreProps(
    ): HttpResult<List<StoreItemDto>>

    /** 购买商城道具 */
    @FormUrlEncoded
    @POST("/v1/mall/item")
    suspend fun buyMallItem(
        @Field("giftId") giftId: String
    ): HttpResult<Unit>

    /** 商城列表 */
    @GET("/v1/mall/list")
    suspend fun getMallList(
    ): HttpResult<List<StoreItemDto>>
}
