/*
 * Wraps StoreRepository for the store screens. Both list loaders start a coroutine in
 * viewModelScope, post the result into the shared storeItems LiveData and return that same object.
 * buyGift returns a new LiveData for each purchase.
 */
package com.selterel.module_store.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.selterel.tga.server.dto.StoreItemDto
import com.selterel.tga.server.repo.StoreRepository
import com.lz.lib.http.base.HttpResult
import kotlinx.coroutines.launch

class StoreItemViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = StoreRepository()

    val storeItems = MutableLiveData<HttpResult<List<StoreItemDto>>>()

    val pendingStoreItems = MutableLiveData<HttpResult<List<StoreItemDto>>>()

    fun loadStoreItems(): LiveData<HttpResult<List<StoreItemDto>>> {
        // postValue can be called from any thread. Because both loaders write storeItems,
        // observers see whichever result was posted last.
        viewModelScope.launch {
            storeItems.postValue(repository.fetchStoreItems())
        }
        return storeItems
    }

    fun loadFeaturedItems(): LiveData<HttpResult<List<StoreItemDto>>> {
        viewModelScope.launch {
            storeItems.postValue(repository.fetchStoreItemsAlt())
        }
        return storeItems
    }

    /**
     * The liveData builder runs redeemGift only once the result has an active observer, and then
     * emits that single result.
     */
    fun buyGift(giftId: String): LiveData<HttpResult<Unit>> = liveData {
        emit(repository.redeemGift(giftId))
    }
}
