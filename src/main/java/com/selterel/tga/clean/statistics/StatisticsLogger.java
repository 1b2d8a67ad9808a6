package com.selterel.tga.clean.statistics;

import com.selterel.tga.clean.report.Analytics;

/**
 * Counts user actions in rooms through the app's Analytics.
 */
public class StatisticsLogger {

    /** A tap on "report" on a host's card, by room id. */
    public static void logReport(String roomId) {
        Analytics.report("room", "report", roomId);
    }
}
