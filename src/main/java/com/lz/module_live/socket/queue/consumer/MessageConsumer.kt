/*
 * Contract for queue consumers: a suspending consume step, an availability check and a release.
 */
package com.lz.module_live.socket.queue.consumer

interface MessageConsumer<T> {
    suspend fun consume(producer: T)
    fun isAvailable(): Boolean
    fun release()
}
