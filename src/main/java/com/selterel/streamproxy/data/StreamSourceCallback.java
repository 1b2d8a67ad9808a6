package com.selterel.streamproxy.data;

/**
 * The streamer's latest status: frame rates, bitrate (kbps), dropped frames and a message.
 */
public class StreamSourceCallback {
    public int frameRate;
    public int sendFps;
    public int captureFps;
    public int bitrate;
    public int dataDropCount;
    public String mDes;

    @Override
    public String toString() {
        return " fps:" + sendFps + "/" + captureFps + " bitrate:" + bitrate + " drop:" + dataDropCount + " " + mDes;
    }
}
