/*
 * Gson-mapped, parcelable record of whether qq and wechat accounts are bound.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ThirdBindStateDto(
    @SerializedName("qq")
    var qq: Int? = null,
    @SerializedName("wechat")
    var wechat: Int? = null
) : Parcelable {
    /**
     * Only the exact value 1 counts as bound, so null, 0 and any other number all return false,
     * and the same holds for wechat.
     */
    fun isQQBounded() = qq == 1
    fun isWXBounded() = wechat == 1
}
