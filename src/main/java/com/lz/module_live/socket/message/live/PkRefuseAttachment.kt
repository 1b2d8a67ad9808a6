package com.lz.module_live.socket.message.live

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.lib.http.JsonHttpClient
import kotlinx.parcelize.Parcelize

//主播拒绝PK
class PkRefuseAttachment : LiveMsgAttachment(10301) {

    var detail: RefusePkDto? = null

    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, RefusePkTypeToken().type)
        }
    }


    @Keep
    @Parcelize
    data class RefusePkDto(
        @SerializedName("invite_uid")
        val id: String? = null,
        @SerializedName("user")
        val user: UserDto? = null,
    ) : Parcelable {

        fun ifFromRandom(): Boolean {
            return user?.uid == null || user?.uid == "0"
        }

    }

}
