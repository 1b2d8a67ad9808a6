/*
 * Exposes four list requests (followed rooms, banners, categories and paged streams) as suspend
 * functions. Each one wraps a single ListApi call in safeCall and returns that call's HttpResult.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.safeCall as safeApiCall
import com.selterel.tga.server.api.ListApi
import com.selterel.tga.server.dto.BannerDto
import com.selterel.tga.server.dto.CategoryDto
import com.selterel.tga.server.dto.HomeRoomItemDto
import com.selterel.tga.server.dto.RecPlayItemDto
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData

/**
 * Holds no state of its own, so separate instances behave alike.
 */
class HomeRepository {
    companion object {
        // A new service instance is created on every access.
        private val api: ListApi
            get() = RetrofitProvider.createService(ListApi::class.java)
    }

    suspend fun fetchHomeRooms(): HttpResult<List<HomeRoomItemDto>> {
        return safeApiCall { api.getFollowedRooms() }
    }

    suspend fun fetchBanners(catId: String): HttpResult<List<BannerDto>> {
        return safeApiCall { api.getBanners(catId) }
    }

    suspend fun fetchCategories(): HttpResult<List<CategoryDto>> {
        return safeApiCall { api.getCategories() }
    }

    /**
     * The signature takes page before catId, but getStreams receives catId first and page second;
     * keep this mapping when changing either side.
     */
    suspend fun fetchRecPlay(page: Int, catId: String): HttpResult<PageData<RecPlayItemDto>> {
        return safeApiCall { api.getStreams(catId, page) }
    }
}
