/*
 * Serializable request pairing an optional reason text with a video id.
 */
package com.selterel.comvideo.data.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

import java.io.Serializable

/**
 * Defaults of null and zero allow construction with no arguments.
 */
data class ReportReq(
        var reason: String? = null,
        var videoId: Int = 0
) : GiftListRequest(), Serializable
