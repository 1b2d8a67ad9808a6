/*
 * Serializable record whose familyID defaults to -1, not zero or null.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class Family(
        var badge: String? = null,
        var domain: String? = null,
        var familyID: Int? = -1
) : Serializable
