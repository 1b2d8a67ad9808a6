/*
 * Holds one user's points, id, image, name, newGrade and StealthyEntity. Serializing it needs
 * StealthyEntity to be Serializable when non-null.
 */
package com.selterel.livenet.bean

import com.selterel.livenet.bean.user.StealthyEntity
import java.io.Serializable

data class UserScoreEntity(
        var point : Int  = 0,
        var userId : String? = null,
        var userImage : String? = null,
        var newGrade : Int = 0,
        var userName: String? = null,
        var stealthy : StealthyEntity? = null
) : Serializable
