/*
 * Data class pairing a video id with an optional title; equality compares both.
 */
package com.selterel.comvideo.entity

data class LoopVideoEntity(
        var videoId: Int = 0,
        var title: String? = null
)
