/*
 * Describes one user in a room's online list as a Serializable data class; every property is a
 * nullable var with a null, zero or false default, so any field left unset keeps that value.
 */
package com.selterel.livenet.bean

import com.selterel.livenet.bean.user.StealthyEntity

import java.io.Serializable

/**
 * Description : 房间用户在线列表详情。
 */
data class RoomUserOnLineBean(
        var Avatar: String? = null,
        var Family: Family? = null,
        var Grade: Int? = 0,
        var geocode: Int? = 0,
        var sex: Int? = 0,
        var status: Int? = 0,
        var uid: Int? = 0,
        var roomId: Int? = 0,
        var IsAdmin: Boolean? = false,
        var IsHost: Boolean? = false,
        var Medal: Medal? = null,
        var NewGrade: Int? = 0,
        var UserId: Int? = 0,
        var UserName: String? = null,
        var username: String? = null,
        var VipType: Int? = 0,
        var nobleLevel: Int? = 0,
        var prettyNumber: PrettyNumber? = null,
        var GuardRaw: GuardRawBean? = null,
        var stealthy: StealthyEntity? = null) : Serializable {

    /**
     * Guard details for the user; this must be Serializable too, because Java serialization of the
     * outer bean also writes its GuardRaw field.
     */
    class GuardRawBean(var GuardType: Int = 0,
                       var IsYearGuard: Boolean = false) : Serializable
}
