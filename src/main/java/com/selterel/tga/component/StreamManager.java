package com.selterel.tga.component;

import cn.calvavel.player.detection.netease.report.ReportInfo;

import com.selterel.utils.android.Logger;

/**
 * The phone-camera live in progress: the start screen fills ReportInfo with the new room and then
 * starts it here, which notes the room and the time it started.
 */
public class StreamManager {

    private static final StreamManager instance = new StreamManager();

    private int roomId;
    private long startTime;

    public static StreamManager getInstance() {
        return instance;
    }

    /** A new live starts in ReportInfo's room now. */
    public void start() {
        roomId = ReportInfo.getInstance().roomId;
        startTime = System.currentTimeMillis();
        Logger.debug("stream start, room " + roomId + ", play " + ReportInfo.getInstance().playId);
    }
}
