package com.selterel.comvideo.data.usecase.callback

import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livenet.bean.comvideo.VideoReplayInfoBean

/**
 * The answer of VideoReplayInfoUseCase: a replay's details, or why they could not be loaded.
 */
interface VideoReplayCallback : UseCaseCallback {
    fun onGetReplayInfo(replayInfoBean: VideoReplayInfoBean?)

    fun onGerReplayError(error: Throwable?)
}
