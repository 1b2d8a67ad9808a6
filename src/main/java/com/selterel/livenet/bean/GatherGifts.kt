/*
 * Serializable response wrapper with a code, a message and a gift-count payload whose polymerCount
 * defaults to one.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class GatherGifts(var data: DataBean? = null, var code: Int = 0, var message: String? = null) :
    Serializable {

    data class DataBean(var polymerCount: Int = 1, var actualCount: Int = 0) : Serializable {}
}
