package cn.calvavel.player.entity;

/**
 * A room's stream as its address was loaded: the address to play, its resolution and where it comes from.
 */
public class StreamInfo {
    private final String playUrl;
    private final int resolution;
    private final int sourceType;

    public StreamInfo(String playUrl, int resolution, int sourceType) {
        this.playUrl = playUrl;
        this.resolution = resolution;
        this.sourceType = sourceType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getResolution() {
        return resolution;
    }

    public int getSourceType() {
        return sourceType;
    }
}
