package com.selterel.lzroom.tab.distinguished.vehicle

import java.io.Serializable

/**
 * 座驾
 */
data class VehicleModel(
        var isRefresh: Boolean = false,
        var isClearCache: Boolean = false,
        var tag: String = "portrait"
) : Serializable
