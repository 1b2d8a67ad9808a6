/*
 * A replay list with two integer counters and a nullable list of nested, serializable ReplaysBean
 * entries.
 */
package com.selterel.livenet.bean.comvideo

import java.io.Serializable

/**
 * @description 回放请求的数据bean。
 */
class VideoReplayListBean : Serializable {
    var forbiddenRepalys: Int = 0
    var totalRepalys: Int = 0
    /**
     * Stays null until assigned, which is distinct from an empty list.
     */
    var replays: MutableList<ReplaysBean>? = null

    /**
     * 回放对象

     * @property videoId 回放视频 id
     */
    class ReplaysBean : Serializable {
        var cover: String? = null
        var gameId: Int = 0
        var isIsRecommended: Boolean = false
        var roomId: Int = 0
        var timeSpan: Int = 0
        var title: String? = null
        var totalViews: Int = 0
        var videoId: Int = 0
        var videoUrl: String? = null
        /**
         * Defaults to -1, while the other numeric fields default to 0.
         */
        var replayVideoStatus: Int = -1
    }
}
