/*
 * Serializable record; unless given, key starts null, refuseFriendStatus false and currentTime 0L.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class FriendInvitationEntity(
        var key: String? = null,
        var refuseFriendStatus: Boolean? = false,
        var currentTime: Long? = 0L
) : Serializable
{
}
