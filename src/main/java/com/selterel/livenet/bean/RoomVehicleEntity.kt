/*
 * Holds a user name, vehicle URL, grade, user id and stealth entity as one Serializable data
 * class.
 */
package com.selterel.livenet.bean

import com.selterel.livenet.bean.user.StealthyEntity

import java.io.Serializable

/**
 * userGrade and userId are non-null Ints that default to zero, while the other fields default to
 * null.
 */
data class RoomVehicleEntity(var userName: String? = null,
                             var vehicleUrl: String? = null,
                             var userGrade: Int = 0,
                             var stealthyEntity: StealthyEntity? = null,
                             var userId: Int = 0) : Serializable
