/*
 * Mutable Serializable record whose Int fields default to zero and String fields to null, so a
 * no-argument instance can be built.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class Data(
        var roomId: Int? = 0,
        var msgType: String? = null,
        var msg: String? = null,
        var clientIP: String? = null,
        var device: String? = null,
        var fromUserId: Int? = 0,
        var source: String? = null,
        var toUserId: Int? = 0,
        var followStatus: Int? = 0
) : Serializable
