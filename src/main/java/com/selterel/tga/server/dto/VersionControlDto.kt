/*
 * Holds the version-check record that Gson fills from the JSON keys named in each @SerializedName,
 * and that can be passed between Android components as a Parcelable. Flags arrive as nullable
 * integers, and the two methods turn them into booleans.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VersionControlDto constructor(
        @SerializedName("channel")
        val channel: String? = null,
        @SerializedName("createTime")
        val createTime: Int? = null,
        @SerializedName("currentVersion")
        val currentVersion: String? = null,
        @SerializedName("device")
        val device: String? = null,
        @SerializedName("downloadUrl")
        val downloadUrl: String? = null,
        @SerializedName("forceUpdate")
        val forceUpdate: Int? = null,
        @SerializedName("hideModule")
        val hideModule: String? = null,
        @SerializedName("minimumVersion")
        val minimumVersion: String? = null,
        @SerializedName("popUp")
        val popUp: Int? = null,
        @SerializedName("popupContent")
        val popupContent: String? = null
) : Parcelable {

    /**
     * This function shares its name with the forceUpdate property. It returns true only when the
     * flag is exactly 1, so null, 0 or 2 all give false.
     */
    fun forceUpdate(): Boolean {
        return forceUpdate == 1
    }

    /**
     * Reads popUp, not the version strings: 1 gives true, while null or any other value gives
     * false.
     */
    fun needUpdate(): Boolean {
        return popUp == 1
    }
}
