/*
 * Describes a gift headline on top of the shared headline fields: the gift, its count, sender and
 * receiver names, image, sale text, box contents, lucky results and the receiver's pretty number.
 */
package com.selterel.livecore.domain.model.headline

import android.graphics.drawable.Drawable

import com.selterel.livecore.domain.entity.BoxGiftEntity

import java.util.ArrayList

/**
 * The generated copy() builds a new object through this constructor, so inherited fields such as
 * roomId and userId fall back to their defaults, and equals and hashCode ignore them.
 */
data class GiftHeadModel(var giftName: String? = null,
                         var giftNum: Int = 0,
                         var hostName: String? = null,
                         var toUserName: String? = null,
                         var giftUrl: String? = null,
                         var sale: String? = null,
                         var giftDrawable: Drawable? = null,
                         var boxItems: ArrayList<BoxGiftEntity>? = null,
                         var luckItem: ArrayList<LuckyItem>? = null,
                         var targetPrettyNumber: HeadLineModel.PrettyNumber? = null) : HeadLineModel() {
    data class LuckyItem(var count: Int = 0,
                         var times: Int = 0)
}
