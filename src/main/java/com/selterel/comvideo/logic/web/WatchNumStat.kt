/*
 * Reports one watch of a replay through ReportNumberWatchUseCase. It skips replays with no video
 * URL and those whose replayVideoStatus is 2. onDestroy releases the use case.
 */
package com.selterel.comvideo.logic.web

import android.content.Context
import android.text.TextUtils

import com.selterel.comvideo.data.usecase.ReportNumberWatchUseCase
import com.selterel.comvideo.data.usecase.req.ReportNumWatchReq
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livenet.bean.comvideo.VideoReplayInfoBean

class WatchNumStat(context: Context) : LifecycleObject(context) {
    private val reportNumberWatchUseCase = ReportNumberWatchUseCase()

    fun reportWatchCount(replayVideoInfo: VideoReplayInfoBean?) {
        var str = replayVideoInfo?.videoUrl
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (replayVideoInfo != null) {
            var replayVideoStatus = replayVideoInfo.replayVideoStatus
            if (replayVideoStatus == 2)

                return
        }
        // A null bean has an empty URL and returns above, so replayVideoInfo is non-null here and
        // the 0 fallback is never used.
        reportNumberWatchUseCase.execute(ReportNumWatchReq(videoId = replayVideoInfo?.videoId ?: 0), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        reportNumberWatchUseCase.release()
    }
}
