/*
 * Backs the search screen by running nickname searches, room lookups and follow or unfollow
 * requests through two repositories, and by keeping search history in the local database. Each
 * network method returns a new liveData builder that emits one result. That request starts only
 * when the returned LiveData gets an active observer. History writes run on the IO dispatcher
 * inside viewModelScope. History reads come back as LiveData straight from the DAO.
 */
package com.lz.module_live.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.selterel.tga.db.AppDatabase
import com.selterel.tga.db.entity.SearchHistoryEntity
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.dto.SearchHostItemDto
import com.selterel.tga.server.repo.LiveRoomRepository
import com.selterel.tga.server.repo.UserRepository

import com.lz.lib.http.base.HttpResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 搜索页面 ViewModel
 * 支持 LiveData 实时查询数据库
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val keyword = MutableLiveData<String>()

    // 使用 LiveData 监听数据库变化
    private val historyDao = AppDatabase.getInstance(application).getSearchHistoryDao()

    private val searchRepo = LiveRoomRepository()

    private val followRepo = UserRepository()


    fun getRoomInfo(uid: String): LiveData<HttpResult<RoomInfoDto>> {
        return liveData {
            emit(searchRepo.getRoomInfo(uid))
        }
    }

    //获取昵称搜索主播
    fun searchHosts(nick: String): LiveData<HttpResult<List<SearchHostItemDto>>> {
        return liveData {
            emit( searchRepo.searchHost(nick))
        }
    }

    //关注主播
    fun followUser(id: String, follow: Boolean): LiveData<HttpResult<Unit>> {
        // The follow flag is read once here, so each returned LiveData performs only the one
        // action chosen at call time.
        if (follow) {
            return liveData {
                emit(followRepo.followUser(id))
            }
        } else {
            return liveData {
                emit(followRepo.unfollowUser(id))
            }
        }
    }

    fun setKeyword(kw: String) {
        // Assigning value must happen on the main thread; LiveData throws if this is called from a
        // background thread.
        keyword.value = kw
    }

    fun getSearchRepo() = searchRepo

    fun getKeyword(): LiveData<String> = keyword

    // ---------- 搜索历史 ----------
    fun getHistory(): LiveData<List<SearchHistoryEntity>> {
        return historyDao.getRecentHistory()
    }

    fun saveHistory(record: String) {
        // Launched on Dispatchers.IO so the database write stays off the main thread. The job
        // belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.insert(SearchHistoryEntity(content = record))
        }
    }

    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.clearAll()
        }
    }

    fun deleteHistory(record: String) {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.deleteByContent(record)
        }
    }
}
