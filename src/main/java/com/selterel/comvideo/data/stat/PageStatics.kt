package com.selterel.comvideo.data.stat

import com.selterel.utils.android.LogUtil2

/**
 * The replay screen's play statistics: a replay started again, or the next one started by itself.
 * Kept in the app's log (no statistics service is part of the app).
 */
class PageStatics {

    class Reporter {
        fun reportNext(videoId: String) {
            LogUtil2.log("comvideo stat: next videoId=$videoId")
        }

        fun reportReplay(videoId: String) {
            LogUtil2.log("comvideo stat: replay videoId=$videoId")
        }
    }

    companion object {
        @JvmField
        val reporter = Reporter()
    }
}
