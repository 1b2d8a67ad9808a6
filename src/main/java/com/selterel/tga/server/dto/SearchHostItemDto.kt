/*
 * Holds one host search result that Gson fills from the named JSON keys, with every field as a
 * nullable string. Derived flags read the status strings, and setFollow rewrites followStatus in
 * place, so isFollowByMe follows the change.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 主播搜索
 *
 */

@Keep
data class SearchHostItemDto(
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("fans")
        val fans: String? = null,
        @SerializedName("followStatus")
        var followStatus: String? = null,
        @SerializedName("follows")
        val follows: String? = null,
        @SerializedName("isLive")
        val isLive: String? = null,
        @SerializedName("nickname")
        val nickname: String? = null,
        @SerializedName("uid")
        val uid: String? = null) {

    /**
     * Only "1" and "2" count as followed, and null or any other value reads false. For example,
     * setFollow(true) on "3" stores "2", which turns this true.
     */
    val isFollowByMe get() = followStatus == "1" || followStatus == "2"

    /**
     * Only the exact string "1" means live, so null or "0" reads false.
     */
    val isLiveNow get() = isLive == "1"

    // Follow: "0"/"1" -> "1", "2"/"3" -> "2"; unfollow: "0"/"1" -> "0", "2"/"3" -> "3"; other values unchanged
    fun setFollow(follow: Boolean) {
        if (follow) {
            this.followStatus = when (this.followStatus) {
                "0" -> "1"
                "1" -> "1"
                "2" -> "2"
                "3" -> "2"
                else -> this.followStatus
            }
        } else {
            this.followStatus = when (this.followStatus) {
                "0" -> "0"
                "1" -> "0"
                "2" -> "3"
                "3" -> "3"
                else -> this.followStatus
            }
        }
    }
}
