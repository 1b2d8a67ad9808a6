package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 直播间房间信息
 *
 */

@Keep
@Parcelize
data class RoomInfoDto(
        @SerializedName("category")
        val category: CategoryDto? = null,
        @SerializedName("online")
        val onlineUsers: OnlineUsers? = null,
        @SerializedName("playStreamInfo")
        val playStreamInfo: PlayStreamInfo? = null,
        @SerializedName("room")
        val room: Room? = null,
        @SerializedName("relation")
        val relation: Relations? = null,
        @SerializedName("user")
        val user: UserInfoDto? = null,
        @SerializedName("pkId")
        val pkId: String? = null
) : Parcelable
