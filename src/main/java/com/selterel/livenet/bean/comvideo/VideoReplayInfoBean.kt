/*
 * Holds one replay video's details as a mutable, serializable data class, with equals, hashCode
 * and copy covering all fourteen properties.
 */
package com.selterel.livenet.bean.comvideo

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor also exists; replayVideoStatus
 * starts at -1.
 */
data class VideoReplayInfoBean(
        var cover: String? = null,
        var gameId: Int = 0,
        var isRecommended: Boolean = false,
        var replayVideoStatus: Int = -1,
        var roomId: Int? = 0,
        var timeSpan: Long = 0,
        var title: String? = null,
        var playTimes: Long = 0,
        var videoId: Int = 0,
        var videoUrl: String? = null,
        var domain: String? = null,
        var userId: Long? = null,
        var userName: String? = null,
        var avatar: String? = null) : Serializable {

}
