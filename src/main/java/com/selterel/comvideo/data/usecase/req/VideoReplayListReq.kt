/*
 * Serializable paged request filtered by game and room ids, with an anchor flag.
 */
package com.selterel.comvideo.data.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

/**
 * Every field defaults to zero or false, so unset values stay zero.
 */
data class VideoReplayListReq(
        var gameId: Int = 0,
        var pageIndex: Int = 0,
        var pageSize: Int = 0,
        var roomId: Int = 0,
        var isAnchor: Boolean = false
) : GiftListRequest(), Serializable
