package com.selterel.tga.component;

import com.selterel.basedomain.entity.clean.logger.PlayerMonitorInfo;
import com.selterel.tga.utils.PluLogUtil;

/** Reports a live room's playback figures (join, buffering, stream) when a line or room is left, to the log. */
public class LiveStatsReporter {

    private static final LiveStatsReporter INSTANCE = new LiveStatsReporter();

    public static LiveStatsReporter getInstance() {
        return INSTANCE;
    }

    public void report(PlayerMonitorInfo info, String extra) {
        PluLogUtil.log("live stats " + info.getUrl() + " joined " + info.getJoinTime() + (extra == null ? "" : " " + extra));
    }
}
