/*
 * A serializable headline item for an aggregated gift, carrying the gift count and name plus the
 * host's name and pretty number.
 */
package com.selterel.livecore.domain.model.headline

import java.io.Serializable

data class AggregationGiftModel(
        var giftNum : Int = 0,
        var giftName : String? = null,
        var hostName : String? = null,
        var hostPrettyNumber : HeadLineModel.PrettyNumber? = null
): HeadLineModel(),Serializable
