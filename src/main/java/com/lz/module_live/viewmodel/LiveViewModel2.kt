/*
 * Holds PK match and room state for a live screen, backed by PkRepository. Push info lands in one
 * shared MediatorLiveData that every caller observes. Join, quit, match list, invite replies and
 * room updates each return a new one-shot LiveData holding the repository result. Beauty filter
 * state sits in private LiveData behind accessor functions.
 */
package com.lz.module_live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.selterel.tga.server.dto.Children
import com.selterel.tga.server.dto.PushInfoDto
import com.selterel.tga.server.repo.PkRepository
import com.lz.lib.http.base.HttpResult
import kotlinx.coroutines.launch

class LiveViewModel2(app: Application) : AndroidViewModel(app) {
    private val repo = PkRepository()
    val pushInfoLiveData = MediatorLiveData<HttpResult<PushInfoDto>>()
    val childLiveData = MediatorLiveData<Children>()
    val boolLiveData = MediatorLiveData<Boolean>()
    var intLiveData = MediatorLiveData<Int>()

    var statusLiveData = MediatorLiveData<Int>()

    fun fetchPushInfo(): LiveData<HttpResult<PushInfoDto>> {
        // viewModelScope runs on the main thread, so value can be set directly. Each call starts a
        // new fetch, and every observer of the shared LiveData sees the new result.
        viewModelScope.launch {
            val result = repo.getPushInfo()
            pushInfoLiveData.value = result
        }
        return pushInfoLiveData
    }

    /**
     * The liveData block runs only once the returned LiveData has an active observer, so a call
     * with no observer sends no request.
     */
    fun joinPk(roomId: String?, pkId: String?) = liveData { emit(repo.joinPk(roomId, pkId)) }
    fun quitPk() = liveData { emit(repo.quitPk()) }
    fun fetchMatchList(roomId: String?) = liveData { emit(repo.getMatchList(roomId)) }
    fun respondInvite(pkId: String?, accept: Boolean) =
        liveData { emit(repo.respondInvite(pkId, accept)) }

    fun postBoolValue(value: Boolean) {
        // postValue can be called off the main thread, but of quick successive posts only the last
        // may arrive.
        boolLiveData.postValue(value)
    }

    fun setChild(child: Children) {
        childLiveData.value = child
    }

    fun updateRoomInfo(id: String?, name: String?, categoryId: String) =
        liveData { emit(repo.updateRoomInfo(id, name, categoryId)) }

    /** The beauty filter: on or off, and its two levels 0..100 (1: whitening, 3: smoothing). */
    private val beautyEnabled = MutableLiveData<Boolean>()
    private val beautyParam1 = MutableLiveData<Int>()
    private val beautyParam3 = MutableLiveData<Int>()

    fun beautyEnabled(): LiveData<Boolean> = beautyEnabled
    /**
     * Unlike beautyEnabled(), these return the MutableLiveData itself, so callers can write the
     * levels.
     */
    fun beautyParam1() = beautyParam1
    fun beautyParam3() = beautyParam3

    fun enableBeauty(enable: Boolean) {
        beautyEnabled.postValue(enable)
    }
}
