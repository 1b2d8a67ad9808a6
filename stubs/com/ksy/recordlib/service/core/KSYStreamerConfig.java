package com.ksy.recordlib.service.core;

/**
 * Stand-in for KSY's recordlib streamer settings (not served): the push address, frame rate, bitrates
 * and encoder the builder is given; the streamer stand-in reads the address, frame rate and bitrate.
 */
public class KSYStreamerConfig {

    public enum ENCODE_METHOD { HARDWARE, SOFTWARE }

    String url;
    boolean landscape, frontCamera, autoAdjustBitrate, statModule;
    int videoResolution, frameRate, audioBitrate, maxBitrate, minBitrate, initBitrate, sampleRate;
    ENCODE_METHOD encodeMethod = ENCODE_METHOD.SOFTWARE;

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public Builder setmUrl(String url) { config.url = url; return this; }
        public Builder setDefaultLandscape(boolean landscape) { config.landscape = landscape; return this; }
        public Builder setVideoResolution(int resolution) { config.videoResolution = resolution; return this; }
        public Builder setFrameRate(int frameRate) { config.frameRate = frameRate; return this; }
        public Builder setAudioBitrate(int bitrate) { config.audioBitrate = bitrate; return this; }
        public Builder setEncodeMethod(ENCODE_METHOD method) { config.encodeMethod = method; return this; }
        public Builder setMaxAverageVideoBitrate(int bitrate) { config.maxBitrate = bitrate; return this; }
        public Builder setMinAverageVideoBitrate(int bitrate) { config.minBitrate = bitrate; return this; }
        public Builder setInitAverageVideoBitrate(int bitrate) { config.initBitrate = bitrate; return this; }
        public Builder setEnableStreamStatModule(boolean enable) { config.statModule = enable; return this; }
        public Builder setSampleAudioRateInHz(int rate) { config.sampleRate = rate; return this; }
        public Builder setDefaultFront(boolean front) { config.frontCamera = front; return this; }
        public Builder setAutoAdjustBitrate(boolean auto) { config.autoAdjustBitrate = auto; return this; }

        public KSYStreamerConfig build() {
            return config;
        }
    }
}
