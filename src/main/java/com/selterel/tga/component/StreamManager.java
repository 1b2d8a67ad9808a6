package com.selterel.tga.component;

import cn.calvavel.player.detection.netease.check.PLNetCheckPresent;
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

    /** A stream problem of the live in progress (1: weak stream, 2: reconnecting): its code and words. */
    public void report(int type, String code, String message) {
        Logger.debug("stream report " + type + " room " + roomId + " since " + startTime + " to "
                + PLNetCheckPresent.getInstance().streamUrl + ": " + code + " " + message);
    }

    /** The words for a push error code (301: no new push address could be had). */
    public static String getErrorMessage(int code) {
        return code == 301 ? "push address request failed" : "push error " + code;
    }
}
