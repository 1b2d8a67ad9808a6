/*
 * Holds the settings for one stream session. They are collected through the nested Builder and
 * turned into a StreamSource by build(). The private constructor copies all ten builder fields, so
 * changing the builder afterwards does not affect a source that was already built. After building,
 * only the URL and the hardware-codec flag can change, through updateStreamUrl and
 * updateHardCodec; LzStream.startStreaming calls updateStreamUrl before each start.
 */
package com.selterel.streamproxy.data;

import android.text.TextUtils;

import com.selterel.streamproxy.config.StreamerType;
import com.selterel.streamproxy.widget.LzStreamView;

import java.io.Serializable;

public class StreamSource implements Serializable{
    private StreamerType streamerType;
    private String streamUrl;
    private LzStreamView streamView;
    private boolean isLandSpace;
    private boolean isHardCodec;
    private boolean isLogEnabled;
    private String hostDomain;
    private String appFilePath;
    /**
     * Stored as a plain Object and only returned by getStreamProfile; nothing here checks its
     * type.
     */
    private Object streamProfile;
    private int videoProfile;

    /**
     * TextUtils.isEmpty is true for both null and "", so such a call keeps the URL from the
     * builder or an earlier update instead of clearing it.
     */
    public void updateStreamUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.streamUrl = url;
    }

    public void updateHardCodec(boolean hardCodec) {
        this.isHardCodec = hardCodec;
    }

    /**
     * Private, so instances come only from Builder.build(); each field takes the builder's value
     * at the moment build() runs.
     */
    private StreamSource(Builder builder) {
        this.streamerType = builder.streamerType;
        this.streamUrl = builder.streamUrl;
        this.streamView = builder.streamView;
        this.isLandSpace = builder.isLandSpace;
        this.isHardCodec = builder.isHardCodec;
        this.isLogEnabled = builder.isLogEnabled;
        this.hostDomain = builder.hostDomain;
        this.appFilePath = builder.appFilePath;
        this.streamProfile = builder.streamProfile;
        this.videoProfile = builder.videoProfile;
    }

    public StreamerType getStreamerType() {
        return streamerType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getHostDomain() {
        return hostDomain;
    }

    public String getAppFilePath() {
        return appFilePath;
    }

    public LzStreamView getStreamView() {
        return streamView;
    }

    public boolean isLandSpace() {
        return isLandSpace;
    }

    public boolean isHardCodec() {
        return isHardCodec;
    }

    public boolean isLogEnabled() {
        return isLogEnabled;
    }

    public Object getStreamProfile() {
        return streamProfile;
    }

    public int getVideoProfile() {
        return videoProfile;
    }

    /**
     * A mutable collector with chained setters; it also has getters, but only for streamerType,
     * hostDomain, appFilePath and isLandSpace.
     */
    public static class Builder  implements Serializable{
        private StreamerType streamerType;
        private String streamUrl;
        private String hostDomain;
        private String appFilePath;
        private LzStreamView streamView;
        private boolean isLandSpace;
        private boolean isHardCodec;
        private boolean isLogEnabled;
        private Object streamProfile;
        /**
         * Fields never set keep Java defaults: null for the objects, false for the flags and 0 for
         * videoProfile; build() checks none of them.
         */
        private int videoProfile;

        public StreamerType getStreamerType() {
            return streamerType;
        }

        public String getHostDomain() {
            return hostDomain;
        }

        public String getAppFilePath() {
            return appFilePath;
        }

        public boolean isLandSpace() {
            return isLandSpace;
        }

        /**
         * Every setter stores its argument as given, with no validation, and returns this for
         * chaining.
         */
        public Builder setStreamerType(StreamerType streamerType) {
            this. streamerType = streamerType;
            return this;
        }
        public Builder setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }
        public Builder setHostDomain(String hostDomain) {
            this.hostDomain = hostDomain;
            return this;
        }
        public Builder setAppFilePath(String appFilePath) {
            this.appFilePath = appFilePath;
            return this;
        }
        public Builder setStreamView(LzStreamView streamView) {
            this.streamView = streamView;
            return this;
        }
        public Builder setLandSpace(boolean landSpace) {
            isLandSpace = landSpace;
            return this;
        }
        public Builder setHardCodec(boolean hardCodec) {
            isHardCodec = hardCodec;
            return this;
        }
        public Builder setLogEnabled(boolean logEnabled) {
            isLogEnabled = logEnabled;
            return this;
        }

        public Builder setStreamProfile(Object streamProfile) {
            this.streamProfile = streamProfile;
            return this;
        }

        public Builder setVideoProfile(int videoProfile) {
            this.videoProfile = videoProfile;
            return this;
        }

        /**
         * Each call makes a new StreamSource from the current values, so one builder can produce
         * several separate sources.
         */
        public StreamSource build() {
            return new StreamSource(this);
        }
    }
}
