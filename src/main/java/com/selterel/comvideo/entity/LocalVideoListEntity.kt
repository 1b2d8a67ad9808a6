package com.selterel.comvideo.entity

/**
 * A web page's video list as it hands it to the replay screen (json "video_info_json"): the id of
 * the video to start with and the list to play on through.
 */
class LocalVideoListEntity(
        var id: Int = 0,
        var list: ArrayList<LocalVideoInfoEntity>? = null
)
