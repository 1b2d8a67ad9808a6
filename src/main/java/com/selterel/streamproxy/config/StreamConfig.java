package com.selterel.streamproxy.config;

/**
 * The streamer kind in use: the start page sends it with the live, CameraPusher chooses the
 * background preview by it.
 */
public class StreamConfig {

    public static final StreamerType STREAMER_TYPE_DEFAULT = StreamerType.KSY;

    public static StreamerType streamerType = STREAMER_TYPE_DEFAULT;
}
