/*
 * Type 10010 attachment parsing its JSON into BlockUserRoomDto, which holds only currentUser;
 * isPanelMsg returns true.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.lib.http.JsonHttpClient

class BlockUserAttachment : LiveMsgAttachment(type = 10010){

    var detail: BlockUserRoomDto? = null;


    override fun parseMsg(jsonStr: String?) {
        // Null input clears detail; otherwise the token's Type tells Gson which class to build.
        detail = if (jsonStr == null) null else JsonHttpClient.gson().fromJson(jsonStr, BlockUserTypeToken().type)
    }


    override fun isPanelMsg(): Boolean  = true


    data class BlockUserRoomDto(

            @SerializedName("currentUser") val currentUser: UserDto? = null
    )
}
