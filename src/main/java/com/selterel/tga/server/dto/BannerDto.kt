/*
 * Maps a banner's href and image from JSON into the BannerItem getters.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import banner.BannerItem

@Keep
data class BannerDto(
        @SerializedName("href")
        val href: String? = null,
        @SerializedName("image")
        val image: String? = null
) : BannerItem {
    /**
     * Null fields stay null in both getters.
     */
    override fun getJumpUrl(): String? = href

    override fun getImageUrl(): String? = image

}
