/*
 * Wraps calls to a user repository and a live-room repository as one-shot LiveData streams for
 * room user actions such as muting, following, blocking and manager changes. Each method builds a
 * fresh liveData block. That block runs its single repository call once an observer makes it
 * active, then emits the HttpResult unchanged. The two repositories are created with the view
 * model and shared by all methods. No other state is kept, so calls need no order.
 */
package com.lz.module_live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selterel.tga.server.dto.MutedUserListDto
import com.selterel.tga.server.dto.OperationDto
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.server.repo.LiveRoomRepository
import com.selterel.tga.server.repo.UserRepository
import com.lz.lib.http.base.HttpResult

class RoomUserViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Handles profile and follow requests; liveRepo handles the room-scoped ones.
     */
    private val userRepo = UserRepository()

    private val liveRepo = LiveRoomRepository()

    /**
     * Every call returns a new LiveData, so each call sends its own request once observed.
     */
    fun getOperation(roomId: String, uid: String): LiveData<HttpResult<OperationDto>> {
        return liveData {
            emit(liveRepo.getUserOperation(roomId, uid))
        }
    }

    /**
     * Despite the get prefix, this emits the result of liveRepo.blockUser for uid.
     */
    fun getUserFlag(uid: String): LiveData<HttpResult<Unit>> {
        return liveData {
            emit(liveRepo.blockUser(uid))
        }
    }

    fun getUserInfo(uid: String? = null): LiveData<HttpResult<UserInfoWrapperDto>> {
        return liveData {
            emit(userRepo.getUserInfo(uid))
        }
    }

    fun getMutedUsers(uid: String?): LiveData<HttpResult<List<MutedUserListDto>>> {
        return liveData {
            emit(liveRepo.getMutedUsers(uid))
        }
    }

    fun setMuted(
        uid: String, roomId: String, mute: Boolean? = true
    ): LiveData<HttpResult<Unit>> {
        // Only an explicit true mutes: false or null unmutes, so setMuted(uid, roomId, null) calls
        // unmuteUser.
        return if (mute == true) {
            liveData {
                emit(liveRepo.muteUser(uid, roomId))
            }
        } else {
            liveData {
                emit(liveRepo.unmuteUser(uid, roomId))
            }
        }
    }

    fun setFollowed(id: String, follow: Boolean): LiveData<HttpResult<Unit>> {
        return if (follow) {
            liveData {
                emit(userRepo.followUser(id))
            }
        } else {
            liveData {
                emit(userRepo.unfollowUser(id))
            }
        }
    }

    fun setUserFlag(
        isManager: Boolean, roomId: String, uid: String
    ): LiveData<HttpResult<Unit>> {
        return liveData {
            emit(liveRepo.setRoomManager(isManager, roomId, uid))
        }
    }
}
