package com.lz.module_live.socket.message.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.lib.http.JsonHttpClient
import kotlinx.parcelize.Parcelize

/**
 * 主播被邀请PK
 *
 */
class PkInviteAttachment : LiveMsgAttachment(10300) {

    var detail: InvitePkDto? = null

    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, InvitePkTypeToken().type)
        }
    }

    @Keep
    @Parcelize
    data class InvitePkDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("user")
        val user: UserDto? = null,
    ) : Parcelable

}
