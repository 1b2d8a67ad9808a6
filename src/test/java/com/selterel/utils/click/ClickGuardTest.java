package com.selterel.utils.click;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickGuardTest {

    /** Gift combo: a tap within 300 ms of the previous one is dropped, a later one passes. */
    @Test
    public void historyDropsTapsWithinTheInterval() {
        long[] history = new long[2];
        assertFalse(ClickGuard.isFastClick(history, 300L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(299));
        assertTrue(ClickGuard.isFastClick(history, 300L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(ClickGuard.isFastClick(history, 300L));
    }

    /** App-wide guard: only a tap that passed starts the interval again. */
    @Test
    public void sharedGuardCountsFromTheLastTapLetThrough() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(10000));
        assertFalse(ClickGuard.isFastClick(500L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertTrue(ClickGuard.isFastClick(500L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertFalse(ClickGuard.isFastClick(500L));
    }
}
