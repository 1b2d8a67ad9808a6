/*
 * Gson-parsed holder for the returned certify ID, read through readCertifyId.
 */
package com.selterel.tga.server.dto

import com.google.gson.annotations.SerializedName

/**
 * 返回的认证ID
 */
data class NameCertifyDto(
    @SerializedName("certifyId") private val certifyId: String,
) {
    fun readCertifyId() = certifyId
}
