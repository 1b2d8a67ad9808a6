/*
 * Wraps a status, a Data payload and a message. The status starts at 0 but may be null.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class YoyoAttentionBean(var status: Int? = 0,
                             var data: Data? = null,
                             var message: String? = null) : Serializable
