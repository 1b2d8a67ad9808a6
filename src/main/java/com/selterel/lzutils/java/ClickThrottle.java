package com.selterel.lzutils.java;

import android.os.SystemClock;

/** Drops repeated taps on one screen: each throttle keeps its own last-tap time. */
public class ClickThrottle {

    private long lastTime;

    /** True when this call comes less than {@code interval} ms after the last one let through. */
    public boolean isThrottled(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
