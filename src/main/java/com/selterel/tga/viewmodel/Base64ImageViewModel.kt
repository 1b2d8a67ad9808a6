/*
 * Encodes the image file at a path as a Base64 PNG data URI, sends it through
 * QueryRepository.fetchSummary and emits the single result, with a new LiveData for each call.
 */
package com.selterel.tga.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selterel.tga.server.dto.UploadImageDto
import com.selterel.tga.server.repo.QueryRepository
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.Base64Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  <pre>
 *      desc   : 获取出图时Base64 图片
 *  </pre>
 */
class Base64ImageViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = QueryRepository()

    fun fetchImage(path: String): LiveData<HttpResult<UploadImageDto>> {
        return liveData(Dispatchers.Main) {
            // File reading and encoding run on IO, and the request map carries the data URI under
            // the key image.
            emit(repo.fetchSummary(withContext(Dispatchers.IO) {
                mapOf("image" to "data:image/png;base64,${Base64Utils.fileToBase64(path)}")
            }))
        }
    }
}
