package cn.calvavel.player.detection.netease.detector;

/**
 * The network detector's shared state: the stream address that the last bad-network report was about.
 */
public class NeteaseDetector {

    private static final NeteaseDetector INSTANCE = new NeteaseDetector();

    public String streamUrl;

    public static NeteaseDetector getInstance() {
        return INSTANCE;
    }
}
