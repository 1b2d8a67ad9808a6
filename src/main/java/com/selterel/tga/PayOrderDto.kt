package com.selterel.tga

import androidx.annotation.Keep

/**
 * The trade the pay gateway creates for a recharge (/v1/payment/trade); handed to the pay service.
 */
@Keep
data class PayOrderDto(
    val orderId: String? = null,
    val payType: String? = null,
    val payInfo: String? = null,
)
