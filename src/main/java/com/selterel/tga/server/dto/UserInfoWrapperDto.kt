package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 用于用户信息返回
 */
@Keep
@Parcelize
data class UserInfoWrapperDto(
        @SerializedName("userInfo")
        var userInfo: UserInfoDto? = null
) : Parcelable
