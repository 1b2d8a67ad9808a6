package com.selterel.utils.click;

import android.os.SystemClock;

/**
 * Drops repeated taps. The forms without a history share one app-wide last-click time; the
 * forms with a {@code long[]} history keep the times of the caller's last clicks.
 */
public final class ClickGuard {

    /** The gap below which a second tap counts as a repeat. */
    public static final long DEFAULT_INTERVAL = 500L;

    private static long lastClickTime;

    private ClickGuard() {
    }

    static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * True when this tap comes less than {@code interval} ms after the last one that was let
     * through; a tap let through becomes the new last one.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = now();
        if (lastClickTime != 0 && now - lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClickWithin(long interval) {
        return isFastClick(interval);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * Records this tap in the caller's history (oldest first) and answers whether the oldest
     * recorded tap is less than {@code interval} ms ago; with a history of two that is the tap
     * before this one.
     */
    public static boolean isFastClick(long[] history, long interval) {
        if (history == null || history.length == 0) {
            return false;
        }
        System.arraycopy(history, 1, history, 0, history.length - 1);
        long now = now();
        history[history.length - 1] = now;
        return history[0] != 0 && now - history[0] < interval;
    }
}
