package com.selterel.datareport.upload;

public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private static boolean customInterval;
    /** Time between two uploads, in milliseconds. */
    private long interval = ReportDefaults.INTERVAL;

    public static ReportManager getInstance() {
        return instance;
    }

    public boolean isCustomInterval() {
        return customInterval;
    }

    /** Whether the interval was set by hand (the debug panel) rather than left at the default. */
    public static void setCustomInterval(boolean custom) {
        customInterval = custom;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
