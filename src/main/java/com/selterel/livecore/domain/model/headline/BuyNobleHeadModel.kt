/*
 * A serializable headline item for a noble purchase, whose nullable nobleLevel defaults to 0.
 */
package com.selterel.livecore.domain.model.headline

import java.io.Serializable

data class BuyNobleHeadModel(
    var itemType : String? = null,
    var nobleLevel : Int? = 0
) :HeadLineModel(),Serializable
