/*
 * A plain headline item holding only the purchased VIP type, which defaults to 0.
 */
package com.selterel.livecore.domain.model.headline

class BuyVipModel(
        var vipType: Int = 0
):HeadLineModel()
