package io.agora.rtc.internal;

import io.agora.rtc.RtcEngine;

/**
 * Stand-in for the Agora RTC SDK 2.x engine implementation (see RtcEngine): the extended video profile.
 */
public abstract class RtcEngineImpl extends RtcEngine {
    public int width, height, frameRate, bitrate;

    public int setVideoProfileEx(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        return 0;
    }
}
