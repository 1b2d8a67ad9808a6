package com.lz.lib.util

import android.os.SystemClock

/**
 * Drops repeated triggers: a tag counts as too fast when it fired less than [INTERVAL_MS] ago.
 */
object ClickThrottle {
    private const val INTERVAL_MS = 1000L
    private val lastTimes = HashMap<Int, Long>()

    fun isTooFast(tag: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[tag]
        if (last != null && now - last < INTERVAL_MS) return true
        lastTimes[tag] = now
        return false
    }
}
