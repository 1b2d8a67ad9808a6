/*
 * Type 10013 attachment parsing its JSON into FollowRoomDto, which holds currentUser; isPanelMsg
 * returns true.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto
import com.lz.lib.http.JsonHttpClient

/**
 * 关注信息的实体
 */
class FollowRoomAttachment : LiveMsgAttachment(type = 10013){

    var detail: FollowRoomDto? = null;


    override fun parseMsg(jsonStr: String?) {
        // Null payload sets detail to null; otherwise Gson builds a FollowRoomDto via
        // FollowRoomTypeToken.
        detail = if (jsonStr == null) null else JsonHttpClient.gson().fromJson(jsonStr, FollowRoomTypeToken().type)
    }


    override fun isPanelMsg(): Boolean  = true


    data class FollowRoomDto(

            @SerializedName("currentUser") val currentUser: UserDto? = null
    )
}
