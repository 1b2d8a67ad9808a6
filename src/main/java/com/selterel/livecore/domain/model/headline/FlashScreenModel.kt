/*
 * Holds a flash-screen headline's gift name, host name, host pretty number and gift image, either
 * as a URL or as a loaded drawable, on top of the shared headline fields.
 */
package com.selterel.livecore.domain.model.headline

import android.graphics.drawable.Drawable

import java.io.Serializable

data class FlashScreenModel(var giftName: String? = null,
                            var hostName: String? = null,
                            var hostPrettyNumber: HeadLineModel.PrettyNumber? = null,
                            var giftUrl: String? = null,
                            var giftDrawable: Drawable? = null) : HeadLineModel(), Serializable;
