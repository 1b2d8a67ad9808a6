package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto

@Keep
data class PushOrderDto(
    @SerializedName("currentUser")
    val currentUser: UserDto? = null,
    @SerializedName("quizPublish")
    val quizPublish: QuizPublish? = null
)
