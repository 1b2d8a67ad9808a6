/*
 * Gathers a withdrawal's amount, real name, withdrawal type, Alipay account, mobile number, bank
 * card number, bank name and sub-branch name into mutable fields that Gson serializes under
 * matching keys.
 */
package com.selterel.tga.server.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be created empty and filled in
 * field by field; amount is a String, not a number.
 */
@Keep
data class WithDrawReq(@SerializedName("amount")
                       var amount: String? = null,
                       @SerializedName("realName")
                       var realName: String? = null,
                       @SerializedName("withDrawType")
                       var withDrawType: Int? = null,
                       @SerializedName("alipayAccount")
                       var alipayAccount: String? = null,
                       @SerializedName("mobile")
                       var mobile: String? = null,
                       @SerializedName("bankCardNum")
                       var bankCardNum: String? = null,
                       @SerializedName("bankName")
                       var bankName: String? = null,
                       @SerializedName("bankSubName")
                       var bankSubName: String? = null)
