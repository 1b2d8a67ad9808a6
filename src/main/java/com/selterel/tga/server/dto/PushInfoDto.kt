/*
 * Gson model of the server's push-setup response, bundling categories, push stream details, room,
 * user and the last live category. Status fields arrive as strings, and the two methods turn the
 * device and live-status strings into booleans.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushInfoDto(
        @SerializedName("categories") val categories: List<Category>? = null,
        @SerializedName("pushStreamInfo") val pushStreamInfo: PushStreamInfo? = null,
        @SerializedName("room") val room: Room? = null,
        @SerializedName("user") val user: UserInfoDto? = null,
        @SerializedName("isLive") val isLive: String? = null,
        @SerializedName("currentLiveDevice") val currentLiveDevice: String? = null,
        @SerializedName("lastLiveCategoryId") val lastLiveCategoryId: String? = null,
        @SerializedName("lastLiveCategoryName") val lastLiveCategoryName: String? = null,
        @SerializedName("lastLiveParentCategoryId") val lastLiveParentCategoryId: String? = null,
        @SerializedName("lastLiveParentCategoryName") val lastLiveParentCategoryName: String? = null,
        @SerializedName("allowPkCategories") val allowPkCategories: List<String>? = emptyList()) {

    /**
     * A null device gives false, since null?.isBlank() yields null and null == true fails; "" or "
     * " gives true, as does exactly "android", while "Android" gives false.
     */
    fun canStartLive(): Boolean {
        return this.currentLiveDevice?.isBlank() == true || this.currentLiveDevice == "android"
    }

    /**
     * Only the exact string "1" means live; "0", "true" or null give false.
     */
    fun isLive(): Boolean {
        return isLive == "1"
    }
}
