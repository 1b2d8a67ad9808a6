package com.selterel.tga.clean.stats;

/**
 * Click times kept for the statistics reports, one holder per kind of click.
 */
public class ClickStats {

    /** The last tap on an activity link (QuickStartAction), in milliseconds as text. */
    public static class ActivityClick {
        public static String timestamp;
    }
}
