package com.lz.module_live.socket.connect

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

class ReconnectBackoffTest {
    private val scheduler = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /** Seconds from scheduleNext until the callback runs. */
    private fun nextDelay(backoff: ReconnectBackoff): Long {
        var fired = false
        backoff.scheduleNext { fired = true }
        var seconds = 0L
        scheduler.triggerActions()
        while (!fired) {
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
            seconds++
        }
        return seconds
    }

    @Test
    fun delaysGrowLikeFibonacciUpToAMinuteAndResetStartsOver() {
        val backoff = ReconnectBackoff()
        // Ticks 1, 2, 3, 5, 8, ... seconds; the callback runs after the last tick.
        val delays = (1..12).map { nextDelay(backoff) }
        assertEquals(listOf(1L, 2L, 3L, 5L, 8L, 13L, 21L, 34L, 55L, 60L, 60L, 60L), delays)

        backoff.reset()
        assertEquals(1L, nextDelay(backoff))
    }

    @Test
    fun aNewScheduleCancelsThePendingOne() {
        val backoff = ReconnectBackoff()
        nextDelay(backoff)
        var first = 0
        backoff.scheduleNext { first++ }
        var second = 0
        backoff.scheduleNext { second++ }
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(0 to 1, first to second)
    }
}
