/*
 * Gson-parsed holder for the heat value string, read through readHeatValue.
 */
package com.selterel.tga.server.dto

import com.google.gson.annotations.SerializedName

/**
 * 热度值的响应字段
 */
data class HeatValueDto(
    @SerializedName("heatValue") private val heatValue: String? = null,
) {
    fun readHeatValue() = heatValue
}
