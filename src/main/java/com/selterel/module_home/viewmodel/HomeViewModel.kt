/*
 * Exposes home-screen and room data to the UI by wrapping each repository request in a LiveData
 * that emits that request's HttpResult once it is observed.
 */
package com.selterel.module_home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selterel.tga.server.dto.BannerDto
import com.selterel.tga.server.dto.CategoryDto
import com.selterel.tga.server.dto.HomeRoomItemDto
import com.selterel.tga.server.dto.RecPlayItemDto
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.repo.HomeRepository
import com.selterel.tga.server.repo.LiveRoomRepository
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData

class HomeViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Both repositories are created with the view model and live as long as it does.
     */
    private val homeRepo = HomeRepository()
    private val roomRepo = LiveRoomRepository()

    /**
     * Each call builds a new LiveData, so every call sends a new request once observed, and
     * nothing is cached here.
     */
    fun loadHomeRooms(): LiveData<HttpResult<List<HomeRoomItemDto>>> = liveData { emit(homeRepo.fetchHomeRooms()) }

    fun loadRoomInfo(roomId: String): LiveData<HttpResult<RoomInfoDto>> = liveData { emit(roomRepo.getRoomInfo(roomId)) }

    fun loadBanners(catId: String): LiveData<HttpResult<List<BannerDto>>> = liveData { emit(homeRepo.fetchBanners(catId)) }

    fun loadCategories(): LiveData<HttpResult<List<CategoryDto>>> = liveData { emit(homeRepo.fetchCategories()) }

    /**
     * The caller tracks which page to ask for and passes it on unchanged.
     */
    fun loadRecPlays(page: Int, catId: String): LiveData<HttpResult<PageData<RecPlayItemDto>>> = liveData { emit(homeRepo.fetchRecPlay(page, catId)) }
}
