/*
 * Type 10008 attachment that parses its JSON into CloseLiveAttachDto, holding only currentUser,
 * and returns false from isPanelMsg.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.lib.http.JsonHttpClient

class CloseLiveAttachment : LiveMsgAttachment(type = 10008){

    var detail: CloseLiveAttachDto? = null;


    override fun parseMsg(jsonStr: String?) {
        // A null payload resets detail to null rather than keeping an earlier value.
        detail = if (jsonStr == null) null else JsonHttpClient.gson().fromJson(jsonStr, CloseLiveTypeToken().type)
    }


    override fun isPanelMsg(): Boolean  = false


    @Keep
    data class CloseLiveAttachDto(

            @SerializedName("currentUser") val currentUser: UserDto? = null
    )
}
