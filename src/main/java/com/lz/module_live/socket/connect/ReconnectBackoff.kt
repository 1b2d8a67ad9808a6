/*
 * Schedules reconnect attempts with Fibonacci-style waits capped at 60 seconds. Each scheduleNext
 * advances the delay pair, cancels any pending timer and starts an RxJava countdown that invokes
 * the callback when it completes; reset restarts the sequence and cancels the timer.
 */
package com.lz.module_live.socket.connect

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class ReconnectBackoff : ReconnectPolicy {
    private var previousDelay: Long = 0
    private var currentDelay: Long = 1

    private var subscription: DisposableSubscriber<Long>? = null

    override fun scheduleNext(callback: () -> Unit) {
        val delay = previousDelay + currentDelay
        previousDelay = currentDelay
        currentDelay = delay
        // Successive calls wait 1, 2, 3, 5, 8… seconds; once the sum passes 60 every later wait is
        // 60.
        val effectiveDelay = if (currentDelay > maxDelay) maxDelay else currentDelay
        val tickCount = if (effectiveDelay < 0) 1L else effectiveDelay
        subscription?.dispose()
        // intervalRange emits tickCount ticks, the first after 1 second and then 1 second apart,
        // so completion, and thus the callback, comes tickCount seconds later.
        subscription = Flowable.intervalRange(0L, tickCount, 1L, 1L, TimeUnit.SECONDS)
            .subscribeWith(TimerSubscriber(callback))
    }

    override fun reset() {
        previousDelay = 0
        currentDelay = 1
        subscription?.dispose()
        subscription = null
    }

    private class TimerSubscriber(private val callback: () -> Unit) : DisposableSubscriber<Long>() {

        override fun onNext(t: Long?) {
        }

        override fun onError(e: Throwable?) {
        }

        override fun onComplete() {
            callback()
        }
    }

    companion object {
        private const val maxDelay = 60L
    }
}
