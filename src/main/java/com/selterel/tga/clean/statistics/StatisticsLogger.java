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

    /** The room events counted by reportRoomEvent. */
    public static final class Events {
        public static final String ADVERT_CLICK = "advert_click";
    }

    /** An event in a room (its key and details), by room id. */
    public static void reportRoomEvent(int roomId, String event, String value) {
        Analytics.report("room_" + roomId, event, value);
    }

    /** The phone-camera room's recommended rooms shown, by room id. */
    public static void reportRecommendShow(String roomId) {
        Analytics.report("room_" + roomId, "recommend_show", roomId);
    }

    /** A recommended room picked (at its position) from a phone-camera room. */
    public static void reportRecommendRoomClick(String roomId, String targetRoomId, int position) {
        Analytics.report("room_" + roomId, "recommend_click", targetRoomId + "," + position);
    }
}
