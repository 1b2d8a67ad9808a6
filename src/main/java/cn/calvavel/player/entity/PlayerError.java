package cn.calvavel.player.entity;

/**
 * The source a player was playing when it failed: its address and, when the loader gave one, the stream it
 * belongs to.
 */
public class PlayerError {
    private final String url;
    private final StreamInfo streamInfo;

    public PlayerError(String url, StreamInfo streamInfo) {
        this.url = url;
        this.streamInfo = streamInfo;
    }

    public String getUrl() {
        return url;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }
}
