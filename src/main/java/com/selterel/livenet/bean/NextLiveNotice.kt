/*
 * Serializable holder of a creation time and title, both defaulted.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class NextLiveNotice(
        var createTime: Long = 0,
        var title: String? = null
) : Serializable
