package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK 2.x CDN publisher settings (see RtcEngine): kept as given.
 */
public class PublisherConfiguration {
    public boolean owner;
    public int width, height, framerate, bitrate, defaultLayout, lifecycle;
    public String rawStreamUrl, publishUrl;

    public static class Builder {
        private final PublisherConfiguration c = new PublisherConfiguration();

        public Builder owner(boolean owner) { c.owner = owner; return this; }

        public Builder size(int width, int height) { c.width = width; c.height = height; return this; }

        public Builder frameRate(int fps) { c.framerate = fps; return this; }

        public Builder bitRate(int bitrate) { c.bitrate = bitrate; return this; }

        public Builder defaultLayout(int layout) { c.defaultLayout = layout; return this; }

        public Builder streamLifeCycle(int lifecycle) { c.lifecycle = lifecycle; return this; }

        public Builder rawStreamUrl(String url) { c.rawStreamUrl = url; return this; }

        public Builder publishUrl(String url) { c.publishUrl = url; return this; }

        public PublisherConfiguration build() { return c; }
    }
}
