/*
 * Watches the system auto-rotate setting through the given content resolver, between
 * registerObserver and unregisterObserver. A null resolver turns both calls into no-ops.
 */
package com.selterel.tga

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

class RotationObserver(handler: Handler?, val contentResolver: ContentResolver?) :
    ContentObserver(handler) {

    fun registerObserver() {
        contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false, this
        )
    }

    fun unregisterObserver() {
        contentResolver?.unregisterContentObserver(this)
    }

    /**
     * This only forwards to the base class, so a setting change does nothing further here.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
    }
}
