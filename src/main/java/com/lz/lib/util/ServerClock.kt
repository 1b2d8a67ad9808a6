package com.lz.lib.util

import android.os.SystemClock

/**
 * 服务器时钟，全局单例
 *
 * now() 的计算方式：
 *   serverTime = offsetMillis + SystemClock.elapsedRealtime()
 *   offsetMillis = serverTime - elapsedRealtimeAtSetTime
 *
 * SystemClock.elapsedRealtime() 不受系统时钟修改影响
 */
object ServerClock {

    private var synced = false

    // serverTime - elapsedRealtime
    private var offsetMillis = 0L

    /**
     * 获取当前服务器时间（毫秒）
     * 未同步时降级使用 System.currentTimeMillis()
     */
    fun now(): Long {
        // Before the first sync, this uses the device wall clock, which the user can change.
        return if (synced) {
            offsetMillis + SystemClock.elapsedRealtime()
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * 用服务器时间校准（毫秒）
     */
    fun setServerTime(serverTime: Long) {
        // For example, server 10000 at elapsed 4000 gives offset 6000. At elapsed 5000, now()
        // returns 11000.
        offsetMillis = serverTime - SystemClock.elapsedRealtime()
        synced = true
    }

}
