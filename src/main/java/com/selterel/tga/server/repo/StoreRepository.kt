/*
 * Exposes three suspend calls on the mall API, each wrapped by SafeApiCall.safeCall into an
 * HttpResult: two fetch store item lists from different endpoints, and one redeems a gift by its
 * id.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.MallApi
import com.selterel.tga.server.dto.StoreItemDto
import com.lz.lib.http.base.HttpResult

class StoreRepository {

    suspend fun fetchStoreItems(): HttpResult<List<StoreItemDto>> {
        return SafeApiCall.safeCall { createApi().getStoreProps() }
    }

    /**
     * Same result type as fetchStoreItems, but reads the getMallList endpoint instead of
     * getStoreProps.
     */
    suspend fun fetchStoreItemsAlt(): HttpResult<List<StoreItemDto>> {
        return SafeApiCall.safeCall { createApi().getMallList() }
    }

    suspend fun redeemGift(giftId: String): HttpResult<Unit> {
        return SafeApiCall.safeCall { createApi().buyMallItem(giftId) }
    }

    companion object {
        private fun createApi(): MallApi {
            return RetrofitProvider.create(MallApi::class.java)
        }
    }
}
