package com.selterel.tga.clean.report;

/**
 * Reports of the room's widgets: the host's challenge badge shown in a room and tapped at a stage.
 */
public class ReportHelper {

    public static void reportTaskShow(int roomId) {
        Analytics.report("room_" + roomId, "task_show", "");
    }

    public static void reportTaskClick(int roomId, int stage) {
        Analytics.report("room_" + roomId, "task_click", "stage:" + stage);
    }
}
