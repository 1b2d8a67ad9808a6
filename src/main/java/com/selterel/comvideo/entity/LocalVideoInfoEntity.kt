/*
 * Mutable holder for one video's id, title, description, play url, cover and vid.
 */
package com.selterel.comvideo.entity

/**
 * Not a data class, so instances compare by identity.
 */
class LocalVideoInfoEntity(
        var id: Int = 0,
        var title: String? = null,
        var desc: String? = null,
        var playUrl: String? = null,
        var cover: String? = null,
        var vid: String? = null
)
