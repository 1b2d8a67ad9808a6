/*
 * Online users parsed by Gson and parcelable, with the count delivered as a String alongside a
 * nullable list of UserInfoDto entries.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OnlineUsers(
        @SerializedName("count")
        val count: String? = null,
        @SerializedName("users")
        val users: List<UserInfoDto>? = null
) : Parcelable
