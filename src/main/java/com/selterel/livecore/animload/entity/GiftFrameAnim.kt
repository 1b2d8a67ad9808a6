/*
 * Serializable pairing of a gift icon with its frame animation; the transient drawable comes back
 * null after deserialization.
 */
package com.selterel.livecore.animload.entity

import android.graphics.drawable.AnimationDrawable
import java.io.Serializable

data class GiftFrameAnim (var giftIcon:String? = null,
                          @Transient var animDrawable:AnimationDrawable? = null
): Serializable
