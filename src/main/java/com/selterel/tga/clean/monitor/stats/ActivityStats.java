package com.selterel.tga.clean.monitor.stats;

/**
 * Counts the screens in the foreground, so the app knows whether it is shown.
 */
public class ActivityStats {

    private static int resumed;

    public static synchronized void onResume() {
        resumed++;
    }

    public static synchronized void onPause() {
        if (resumed > 0) resumed--;
    }

    public static synchronized boolean isForeground() {
        return resumed > 0;
    }
}
