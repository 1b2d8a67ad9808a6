/*
 * Mutable, serializable data holder for room-join details. Every field defaults to zero or null,
 * so it can be built with no arguments.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class JoinRoomBean(var online: Int = 0,
                        var group: String? = null,
                        var chattype: String? = null,
                        var serverdomain: String? = null,
                        var serverport: String? = null,
                        var kickedout: Long = 0,
                        var ev: String? = null,
                        var servertime: Long = 0,
                        var mission: MissionBean? = null,
                        var gifts: List<GiftHistoryBean>? = null,
                        var forbidbarrage: Int = 0
) : Serializable {

    /**
     * Declared as nested, not inner, so each mission holds only its stage and time and keeps no
     * reference to the outer bean.
     */
    class MissionBean(var stage: Int = 0,
                      var time: Long = 0
    ) : Serializable
}
