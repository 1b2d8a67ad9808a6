/*
 * Holds wallet-detail query parameters in mutable fields that Gson writes under the JSON keys
 * detail, offset and month.
 */
package com.selterel.tga.server.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * pageNo defaults to 0 and is serialized under the key offset, not pageNo.
 */
@Keep
data class WalletDetailReq(@SerializedName("detail")
                           var detail: String? = null,
                           @SerializedName("offset")
                           var pageNo: Int = 0,
                           @SerializedName("month")
                           var month: String? = null)
