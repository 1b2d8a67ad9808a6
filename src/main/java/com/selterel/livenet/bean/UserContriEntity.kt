/*
 * Pairs a total point count and pk and room ids with per-user UserScoreEntity scores, all
 * Serializable.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class UserContriEntity(
        var allPoint : Int  = 0,
        var pkId : String? = null,
        var roomId : String? = null,
        var userList : MutableList<UserScoreEntity>? = null
) : Serializable
