package com.selterel.comvideo.util

import java.util.Locale

/**
 * A player position in milliseconds as mm:ss, or h:mm:ss from an hour on.
 */
object TimeFormat {

    @JvmStatic
    fun format(ms: Long?): String {
        val total = (ms ?: 0L).coerceAtLeast(0L) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
