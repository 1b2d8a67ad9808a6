package com.selterel.tga.clean.usercard;

/**
 * The user card's report target: the room's report tag, the room and the user the open card shows.
 */
public class CommentListAdapter {
    private static String reportTag;
    private static int roomId;
    private static String userId;

    public static void setReportInfo(String reportTag, int roomId, String userId) {
        CommentListAdapter.reportTag = reportTag;
        CommentListAdapter.roomId = roomId;
        CommentListAdapter.userId = userId;
    }

    public static String getReportTag() {
        return reportTag;
    }

    public static int getRoomId() {
        return roomId;
    }

    public static String getUserId() {
        return userId;
    }
}
