package cn.calvavel.player.detection.netease.config;

/**
 * What the network diagnosis (LDNetDiagnoService) checks: the stream address in use.
 */
public class NeteaseDetectionConfig {

    private static final NeteaseDetectionConfig INSTANCE = new NeteaseDetectionConfig();

    public String streamUrl;

    public static NeteaseDetectionConfig getInstance() {
        return INSTANCE;
    }
}
