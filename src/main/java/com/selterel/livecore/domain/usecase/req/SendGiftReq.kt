/*
 * Open, serializable gift-sending request. The room, item type, count and send-all flag come
 * through the constructor. The upgrade flag, the consume type (default 2) and the target user are
 * set afterwards as plain properties.
 */
package com.selterel.livecore.domain.usecase.req

import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livecore.gift.model.TargetBean

import java.io.Serializable

open class SendGiftReq(var roomId: String,
                       var itemType: String = "",
                       var number: Int,
                       var sendAll: Boolean,
                       var sports: Boolean? = null,
                       var sportsV2: Boolean? = null,
                       var ppvip: String? = null): GiftListRequest(), Serializable {

    /**
     * 是否是升级礼物
     */
    var isUpgradeGift: Boolean = false
    /**
     * 消费的类型
     */
    var cunsumeType: Int = 2

    var targetUser: TargetBean? = null
}
