/*
 * Holds the summary of an ended live session as Gson reads it: a category and title, several
 * string-valued results such as follow, gift, heat, income, online and share, plus three Long
 * times.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Long times default to 0 and the String fields default to null when missing; only startTime
 * and endTime are var, so callers can overwrite them after parsing.
 */
@Keep
data class EndLiveDto(@SerializedName("categoryName")
                      val categoryName: String? = null,
                      @SerializedName("createTime")
                      val createTime: Long = 0,
                      @SerializedName("endTime")
                      var endTime: Long = 0,
                      @SerializedName("follow")
                      val follow: String? = null,
                      @SerializedName("gift")
                      val gift: String? = null,
                      @SerializedName("heatValue")
                      val heatValue: String? = null,
                      @SerializedName("income")
                      val income: String? = null,
                      @SerializedName("onlineNum")
                      val onlineNum: String? = null,
                      @SerializedName("startTime")
                      var startTime: Long = 0,
                      @SerializedName("title")
                      val title: String? = null,
                      @SerializedName("share")
                      val share: String? = null)
