/*
 * Parcelable Gson model of a full user profile that nests the relation and the third-party binding
 * state, with level defaulting to 1 rather than null. It can also shrink itself into the smaller
 * UserDto summary.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfoDto(
    @SerializedName("account") val account: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("background") val background: String? = null,
    @SerializedName("identity") var identity: String? = null,
    @SerializedName("level") val level: Int? = 1,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("relation") var relation: Relations? = null,
    @SerializedName("thirdAccount") var thirdAccount: ThirdBindStateDto? = null
) : Parcelable {

    /**
     * True only for the exact string "2", so null or any other identity gives false.
     */
    fun isIdentityTwo() = identity == "2"

    /**
     * Copies only avatar, level, nickname and uid, so the summary's userCnt stays null because the
     * profile has no such field.
     */
    fun toUserDto() = UserDto(
        avatar = avatar,
        level = level,
        nickname = nickname,
        uid = uid
    )
}
