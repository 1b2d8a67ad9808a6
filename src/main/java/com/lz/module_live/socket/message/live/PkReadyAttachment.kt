package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.PlayStreamInfo
import com.lz.lib.http.JsonHttpClient

/**
 * 连接PK会场
 */
class PkReadyAttachment : LiveMsgAttachment(10302) {

    var detail: PkReadyDto? = null

    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, PkReadyTypeToken().type)
        }
    }

    @Keep
    data class PkReadyDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("start_time")
        val startTime: Long? = null,
        @SerializedName("end_time")
        val endTime: Long? = null,
        @SerializedName("duration")
        val duration: Long? = null,
        @SerializedName("new_play_stream_info")
        val newPlayStreamInfo: PlayStreamInfo? = null,
        @SerializedName("rival_play_stream_info")
        val rivalPlayStreamInfo: PlayStreamInfo? = null
    )


}
