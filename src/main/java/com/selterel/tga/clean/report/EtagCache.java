package com.selterel.tga.clean.report;

/**
 * Event reports of the React pages, sent through Analytics.
 */
public class EtagCache {

    /** The back button of the exchange page (vchr_exchange). */
    public static void reportBack() {
        Analytics.report("vchr_exchange", "back", "");
    }
}
