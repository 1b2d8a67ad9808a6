/*
 * Holds fan and follow counts as strings plus a mutable follow status code, read from JSON and
 * parcelable for Android. The follow flag and setFollow use the same code pairs as the
 * related-user item.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Relations(
    @SerializedName("fans")
    val fans: String? = null,
    @SerializedName(value = "folowStatus", alternate = ["followStatus"])
    var followStatus: String? = null,
    @SerializedName("follows")
    val follows: String? = null
) : Parcelable {

    val isFollowByMe: Boolean
        get() = (followStatus == "1" || followStatus == "2")

    // Moves the status to its followed ("1"/"2") or unfollowed ("0"/"3") counterpart
    fun setFollow(follow: Boolean) {
        // A null or unknown status is left as is, so isFollowByMe stays false even after
        // following.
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
