/*
 * Contract for timing reconnects: schedule a delayed callback, or reset the schedule.
 */
package com.lz.module_live.socket.connect

interface ReconnectPolicy {
    fun scheduleNext(callback: () -> Unit)
    fun reset()
}
