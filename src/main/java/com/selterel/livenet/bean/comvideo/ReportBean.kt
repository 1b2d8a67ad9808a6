/*
 * Serializable message-and-code holder; code starts at 0, matching CODE_SUCCESS.
 */
package com.selterel.livenet.bean.comvideo

import java.io.Serializable

data class ReportBean(
        var message: String? = null,
        var code: Int = 0) : Serializable {

    companion object {
        val CODE_SUCCESS = 0
        var CODE_UNLOGIN = 10
    }
}
