/*
 * Wraps one recommended entry: a type string beside nullable category, item, live, user and video
 * objects. Gson leaves any of them null when its key is absent.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecPlayItemDto(

        @SerializedName("category")
        val category: CategoryDto? = null,

        @SerializedName("item")
        val item: Item? = null,

        @SerializedName("live")
        val live: Live? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("user")
        val user: UserInfoDto? = null,

        @SerializedName("video")
        val video: Video? = null) {

}
