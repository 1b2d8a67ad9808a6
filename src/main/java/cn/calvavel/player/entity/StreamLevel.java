package cn.calvavel.player.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's stream at one level: how the host pushes it and the addresses of its lines (the first the main
 * line, the second the backup).
 */
public class StreamLevel {
    private final int pushLiveStreamType;
    private final List<String> lineUrls;

    public StreamLevel(int pushLiveStreamType, List<String> lineUrls) {
        this.pushLiveStreamType = pushLiveStreamType;
        this.lineUrls = lineUrls == null ? new ArrayList<String>() : lineUrls;
    }

    public int getPushLiveStreamType() {
        return pushLiveStreamType;
    }

    public List<String> getLineUrls() {
        return lineUrls;
    }
}
