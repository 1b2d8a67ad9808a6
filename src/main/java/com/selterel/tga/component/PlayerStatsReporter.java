package com.selterel.tga.component;

import com.selterel.basedomain.entity.clean.logger.PlayerMonitorInfo;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;

import retrofit2.Call;

/**
 * Sends a room's player statistics (join and leave time, buffering, stream) when a watch of a stream ends.
 */
public class PlayerStatsReporter {

    private static final PlayerStatsReporter instance = new PlayerStatsReporter();

    public static PlayerStatsReporter getInstance() {
        return instance;
    }

    /** Reports the watch with its leave time now; a stream never joined sends nothing. */
    public Call report(PlayerMonitorInfo info, ApiCallback callback) {
        if (info == null || info.getJoinTime() == 0) {
            return null;
        }
        info.setLeaveTime(System.currentTimeMillis());
        return ApiClient.getInstance().reportPlayerStats(info, callback);
    }
}
