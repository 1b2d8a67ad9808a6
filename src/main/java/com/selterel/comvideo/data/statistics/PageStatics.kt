package com.selterel.comvideo.data.statistics

import com.selterel.utils.android.LogUtil2

/**
 * The replay panel's statistics: the host card opened, a follow tried (result 1 followed, 0 not).
 * Kept in the app's log.
 */
object PageStatics {

    @JvmStatic
    fun track(videoId: String, roomId: Int) {
        LogUtil2.log("comvideo stat: host card videoId=$videoId roomId=$roomId")
    }

    @JvmStatic
    fun trackFollow(videoId: String, roomId: Int, result: Int) {
        LogUtil2.log("comvideo stat: follow videoId=$videoId roomId=$roomId result=$result")
    }
}
