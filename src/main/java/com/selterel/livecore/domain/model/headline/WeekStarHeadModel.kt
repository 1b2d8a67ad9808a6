/*
 * Headline model carrying a gift name, gift URL and money cost.
 */
package com.selterel.livecore.domain.model.headline

data class WeekStarHeadModel (
        var giftName: String? = null,
        var giftUrl: String? = null,
        var moneyCost: Double = 0.0
) : HeadLineModel() {

}
