/*
 * Login result parsed by Gson and parcelable, so the optional user info and lzid can travel
 * together between Android components.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginInfoDto(
        @SerializedName("userInfo")
        var userInfo: UserInfoDto? = null,
        @SerializedName("lzid")
        val lzid: String? = null
) : Parcelable
