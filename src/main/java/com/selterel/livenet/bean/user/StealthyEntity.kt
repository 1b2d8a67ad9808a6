/*
 * Serializable hide flag with optional nickname and avatar, defaulting to false and null.
 */
package com.selterel.livenet.bean.user

import java.io.Serializable

data class StealthyEntity(
    var isHide: Boolean = false,
    var nickname: String? = null,
    var avatar: String? = null
) : Serializable
