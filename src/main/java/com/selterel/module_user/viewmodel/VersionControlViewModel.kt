/*
 * Fetches version-control data in viewModelScope and publishes it through one shared
 * MutableLiveData that callers observe.
 */
package com.selterel.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selterel.tga.server.dto.VersionControlDto
import com.selterel.tga.server.repo.AppRepository
import kotlinx.coroutines.launch

class VersionControlViewModel(app: Application) : AndroidViewModel(app) {

  val versionControlLiveData = MutableLiveData<VersionControlDto>()

  private val repo = AppRepository()

  /**
   * Each call launches a new fetch but returns the same LiveData. A failed result or null data
   * posts nothing, so observers keep the previous value.
   */
  fun fetchVersionControl(): LiveData<VersionControlDto> {
    viewModelScope.launch {
      val result = repo.fetchVersionControl()
      if (result.isSuccess) {
        result.data?.run {
          versionControlLiveData.postValue(this)
        }

      }
    }
    return versionControlLiveData
  }
}
