/*
 * Loads two typefaces from the app's assets once, on first access, and shares them with the text
 * setters.
 */
package com.lz.lib.ext

import android.graphics.Typeface
import com.lz.lib.BaseApplication

object AppFonts {
    val bodyTypeface: Typeface = Typeface.createFromAsset(BaseApplication.application.assets, "fonts/abc.ttf")
    val titleTypeface: Typeface = Typeface.createFromAsset(BaseApplication.application.assets, "fonts/biao_ti_hei.ttf")
}
