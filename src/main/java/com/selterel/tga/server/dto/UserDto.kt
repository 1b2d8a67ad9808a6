/*
 * Parcelable Gson model of a short user summary, with every field nullable and defaulting to null
 * so that absent keys stay null, and userCnt kept as a String.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserDto(
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("level") val level: Int? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("userCnt") val userCnt: String? = null
) : Parcelable
