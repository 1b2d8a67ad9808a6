/*
 * Mutable data holder for a gift's count, title, name, image URL and optional loaded drawable;
 * every field defaults to zero or null.
 */
package com.selterel.livecore.domain.entity

import android.graphics.drawable.Drawable

import java.io.Serializable

data class BoxGiftEntity(var count: Int = 0
                         , var title: String? = null
                         , var name: String? = null
                         , var giftUrl: String? = null
                         , var drawable: Drawable? = null
                         ) : Serializable {
}
