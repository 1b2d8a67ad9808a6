package com.selterel.tga.server.dto

import com.google.gson.annotations.SerializedName

/**
 * 图片地址，可能以 avatar、backgroundImage 或 image 字段返回
 */
data class UploadImageDto(
    @SerializedName(value = "avatar", alternate = ["backgroundImage", "image"])
    var url: String? = null
)
