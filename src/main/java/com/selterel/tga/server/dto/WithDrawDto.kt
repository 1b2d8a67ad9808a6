/*
 * Carries withdrawal details parsed by Gson: Alipay info, bank card info, income and the last
 * payment type.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WithDrawDto(
    @SerializedName("alipayInfo") val alipayInfo: AlipayInfo? = null,
    @SerializedName("bankCardInfo") val bankCardInfo: BankCardInfo? = null,
    @SerializedName("income") val income: String? = null,
    @SerializedName("lastPayType") val lastPayType: Int? = 1,
) {
    /**
     * The codes for lastPayType, whose default of 1 is the Alipay code.
     */
    companion object {
        const val INCOME_WAY_ALIPAY = 1
        const val INCOME_WAY_BANK = 2
    }
}
