/*
 * Holds a guard type code and year-guard flag, defaulting to 0 and false.
 */
package com.selterel.livecore.domain.entity

import java.io.Serializable

data class UserGuardTypeEntity(var guardType: Int = 0,//守护类型
                               var isYearGuard: Boolean = false) : Serializable
