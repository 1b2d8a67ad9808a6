/*
 * Pairs a cake gift and a card gift with a count and year string.
 */
package com.selterel.livecore.gift.model

import java.io.Serializable

data class BirthdayGift(
        var cakeData: Gifts? = null,
        var cardData: Gifts? = null,
        var num: Int = 0,
        var year: String = "2018"
) : Serializable
