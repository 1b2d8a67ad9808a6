/*
 * Serializable request holding a single video id that defaults to zero.
 */
package com.selterel.comvideo.data.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

data class VideoReplayInfoReq(
        var videoId: Int = 0
) : GiftListRequest(), Serializable
