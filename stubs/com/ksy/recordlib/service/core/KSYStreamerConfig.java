// Stand-in for the KSY streamer SDK's (com.ksy.recordlib) KSYStreamerConfig: the push settings its Builder collects.
package com.ksy.recordlib.service.core;

public class KSYStreamerConfig {

    public enum ENCODE_METHOD { HARDWARE, SOFTWARE }

    String url;
    int frameRate;
    int initVideoBitrate;
    boolean front;

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public Builder setmUrl(String url) { config.url = url; return this; }
        public Builder setDefaultLandscape(boolean landscape) { return this; }
        public Builder setVideoResolution(int resolution) { return this; }
        public Builder setFrameRate(int frameRate) { config.frameRate = frameRate; return this; }
        public Builder setAudioBitrate(int kbps) { return this; }
        public Builder setMaxAverageVideoBitrate(int kbps) { return this; }
        public Builder setMinAverageVideoBitrate(int kbps) { return this; }
        public Builder setInitAverageVideoBitrate(int kbps) { config.initVideoBitrate = kbps; return this; }
        public Builder setEncodeMethod(ENCODE_METHOD method) { return this; }
        public Builder setEnableStreamStatModule(boolean enable) { return this; }
        public Builder setSampleAudioRateInHz(int hz) { return this; }
        public Builder setDefaultFront(boolean front) { config.front = front; return this; }
        public Builder setAutoAdjustBitrate(boolean auto) { return this; }

        public KSYStreamerConfig build() { return config; }
    }
}
