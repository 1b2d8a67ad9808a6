/*
 * One muted user parsed by Gson: the muted uid and nickname, the operator's uid, and the mute's
 * creation and expiry times as nullable Long values.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MutedUserListDto(
        @SerializedName("muteCreateTime")
        val muteCreateTime: Long? = null,
        @SerializedName("muteExpireTime")
        val muteExpireTime: Long? = null,
        @SerializedName("muteNickname")
        val muteNickname: String? = null,
        @SerializedName("muteUid")
        val muteUid: String? = null,
        @SerializedName("operatorUid")
        val operatorUid: String? = null
)
