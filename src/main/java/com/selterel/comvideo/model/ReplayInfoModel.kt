/*
 * Carries a replay's display details, owner and player source, and is Serializable so it can go
 * through Java serialization.
 */
package com.selterel.comvideo.model

import android.text.TextUtils

import com.selterel.livearch.viewmodel.BaseModel
import com.selterel.playproxy.data.PlayerSource

import java.io.Serializable

data class ReplayInfoModel(var timeSpan: Long = 0, var videoId: Int = 0, var cover: String? = null, var replayVideoStatus: Int = -1, var title: String? = null
                           , var palySoure: PlayerSource? = null, var avatar: String? = null, var userName: String? = null, var userId: Long? = null
                           , var roomId: Int? = null, var playTimes: Long = 0) : BaseModel(), Serializable {

    /**
     * A null source makes ?. yield null, so the elvis returns false; otherwise playback needs a
     * non-empty url or a non-null tag.
     */
    fun canPlay(): Boolean {
        palySoure?.run {
            if (TextUtils.isEmpty(this.url) && this.tag == null)
                return false
        }?:return false
        return true
    }
}
