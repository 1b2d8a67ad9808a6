/*
 * Serializable chat-user model: mutable fields plus flags recomputed from them on each read.
 */
package com.selterel.lzroom.chatlist.model

import com.selterel.basedomain.entity.clean.StealthyInfo
import java.io.Serializable

class User : Serializable{
    var uid: String? = null
    var userName: String? = null
    var grade: Int = 0
    var hostGrade: Int = 0
    var isHost: Boolean = false
    var viptype: Int = 0
    var isSuperManger: Boolean = false
    var isRoomManager: Boolean = false
    var isSelf: Boolean = false
    var avatar: String? = null
    var stealtyInfo: StealthyInfo? = null
    var rankType: Int = 0
    var guardType: Int = 0
    var isYearGuard: Boolean = false
    var medalItem: MedalItem? = null

    /**
     * Any positive value counts; zero, the default, and negatives give false. The same rule holds
     * for isGuard and isVip.
     */
    val isRankTop: Boolean
        get() = rankType > 0

    val isGuard: Boolean
        get() = guardType > 0

    /**
     * False when stealtyInfo is null, otherwise its isHide value.
     */
    val isHide: Boolean
        get() = stealtyInfo ?.isHide ?: false

    val isVip: Boolean
        get() = viptype > 0
}
