package com.selterel.lzroom.tab.distinguished.nobility.viewmodel

import java.io.Serializable

/**
 * 贵族 model
 *
 */
data class NobilityModel(
        var isRefreshBtn: Boolean = false,
        var isRefreshList: Boolean = false
) : Serializable
