/*
 * Holds the state codes passed to StreamerStateListener and fixed four-value integer presets for
 * stream quality.
 */
package com.mivaro.media.streamer;

/**
 * 直播配置
 */
public class StreamingProfile {

    /**
     * 状态类型
     */
    public enum State {
        /**
         * Blank lines group the states: connection and failure states, bitrate adjustment,
         * statistics reports and the camera switch.
         */
        CONNECTED,
        STREAMING,
        RECONNECT,
        DISCONNECTED,
        PERMISSION_REQUEST,
        CONFIG_SETTING_FAIL,
        UNKNOWN_OPEN_FAIL,
        OPEN_CAMERA_FAIL,
        UNKNOWN,

        BITRATE_DROP,
        BITRATE_RAISE,

        AV_FPS,
        AV_BITRATE,
        TOTAL_BITRATE,

        CAMERA_SWITCHED
    }

    // 预设清晰度配置
    public static final int[] SD_PRESET = new int[]{848, 480, 15, 800 * 1024};//标清
    public static final int[] QHD_PRESET = new int[]{960, 540, 18, 1500 * 1024};//高清
    public static final int[] HD_PRESET = new int[]{1280, 720, 20, 2000 * 1024};//超清

    public static final int[] NO_PRESET = new int[]{0, 0, 0, 0};
    public static final int[] lowEndPreset = new int[]{30, 20, 55, 65};
    public static final int[] lowMidPreset = new int[]{24, 16, 27, 76};
    public static final int[] highMidPreset = new int[]{0, 0, 58, 78};
    public static final int[] highEndPreset = new int[]{45, 44, 45, 63};

}
