/*
 * Exposes user-relation and room lookups as LiveData. Each call builds a fresh liveData block that
 * runs one suspending repository call and emits its single result.
 */
package com.selterel.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import com.selterel.tga.server.repo.LiveRoomRepository
import com.selterel.tga.server.repo.UserRepository

class RelationViewModel(app: Application) : AndroidViewModel(app) {

  private val userRepo = UserRepository()
  private val relationRepo = LiveRoomRepository()

  fun getFollowers(uid: String, page: Int) = liveData {
    emit(userRepo.getFollowings(uid, page))
  }

  fun getFollowing(uid: String, page: Int) = liveData {
    emit(userRepo.getFans(uid, page))
  }

  fun getRoomInfo(roomId: String) = liveData {
    emit(relationRepo.getRoomInfo(roomId))
  }

  /**
   * The follow flag picks the request: true calls followUser and false calls unfollowUser, and the
   * request runs once the returned LiveData is observed.
   */
  fun followUser(id: String, follow: Boolean) =
    if (follow) {
      liveData {
        emit(userRepo.followUser(id))
      }
    } else {
      liveData {
        emit(userRepo.unfollowUser(id))
      }
    }
}
