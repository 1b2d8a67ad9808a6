/*
 * Describes one related user read from JSON, with the live flag and follow status kept as string
 * codes. The computed flags read those codes, and setFollow rewrites the mutable status in place.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelationItemDto(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("isLive")
    val isLive: String? = null,
    @SerializedName("level")
    val level: Int? = 1,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("status")
    var followStatus: String? = null,
    @SerializedName("uid")
    val uid: String? = null
) {

    /**
     * Only "1" and "2" count as followed; "0", "3", null or any other value give false.
     */
    val isFollowByMe: Boolean
        get() = (followStatus == "1" || followStatus == "2")

    val isLiveOn: Boolean
        get() = (isLive == "1")

    // Moves the status to its followed ("1"/"2") or unfollowed ("0"/"3") counterpart
    fun setFollow(follow: Boolean) {
        // A null or unknown status matches no branch and stays unchanged. For example, "3" becomes
        // "2" on follow and "2" becomes "3" on unfollow, so each code keeps its pair.
        if (follow) {
            when (followStatus) {
                "0" -> followStatus = "1"
                "1" -> followStatus = "1"
                "2" -> followStatus = "2"
                "3" -> followStatus = "2"
            }
        } else {
            when (followStatus) {
                "0" -> followStatus = "0"
                "1" -> followStatus = "0"
                "2" -> followStatus = "3"
                "3" -> followStatus = "3"
            }
        }
    }
}
