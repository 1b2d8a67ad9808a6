/*
 * Declares Retrofit suspend endpoints for home lists. Streams and banners are filtered by a parent
 * category ID sent as the pcatId query, and only streams are paged, by pageIndex.
 */
package com.selterel.tga.server.api

import com.selterel.tga.server.dto.BannerDto
import com.selterel.tga.server.dto.CategoryDto
import com.selterel.tga.server.dto.HomeRoomItemDto
import com.selterel.tga.server.dto.RecPlayItemDto
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 列表接口
 */
interface ListApi {

    /**
     * Returns the full category list in one response, with no paging.
     */
    @GET("/v1/list/categories")
    suspend fun getCategories(): HttpResult<List<CategoryDto>>

    /**
     * 获取推荐/分类游戏列表
     */
    @GET("/v1/list/streams")
    suspend fun getStreams(@Query("pcatId") parentCatId: String,
                           @Query("pageIndex") pageIndex: Int): HttpResult<PageData<RecPlayItemDto>>

    /**
     * 获取用户的关注列表
     */
    @GET("/v1/list/follow")
    suspend fun getFollowedRooms(): HttpResult<List<HomeRoomItemDto>>

    /**
     * 获取轮播图
     */
    @GET("/v1/list/banners")
    suspend fun getBanners(@Query("pcatId") parentCatId: String): HttpResult<List<BannerDto>>
}
