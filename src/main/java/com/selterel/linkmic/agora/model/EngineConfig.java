/*
 * Holds the video and push-stream settings for an engine session as a Serializable value. An
 * instance is built through the nested Builder, which starts from fixed defaults, so any setter
 * that is not called keeps its default. After construction only the three push fields can change,
 * through updatePushConfig with a PushConfig. PushConfig is a separate chained holder for just
 * those fields. All other values are read-only through the getters.
 */
package com.selterel.linkmic.agora.model;

import java.io.Serializable;

public class EngineConfig implements Serializable {
    // 视频缓存文件路径
    private String cacheFilePath;
    //视频的profile
    private int videoProfile;
    // 是否交换视频宽高
    private boolean swapWidthAndHeight;
    // 本地用户视频渲染模式
    private int localRenderMode;
    // 远端用户视频渲染模式
    private int remoteRenderMode;
    //  是否开启推流
    private boolean enablePush;
    /*
   直播推流链接地址
    */
    private String rawStreamUrl;
    /*
    视频推流地址
     */
    private String publisherUrl;
    //视频分辨率
    private int[] videoSize;
    //视频帧率
    private int frameRate;
    //视频码率
    private int biteRate;


    /**
     * Copies each Builder field one by one. A new field needs a line here, or it silently keeps
     * Java's zero, false or null default. The videoSize array is stored by reference, not copied.
     */
    public EngineConfig(Builder builder) {
        cacheFilePath = builder.cacheFilePath;
        videoProfile = builder.videoProfile;
        swapWidthAndHeight = builder.swapWidthAndHeight;
        localRenderMode = builder.localRenderMode;
        remoteRenderMode = builder.remoteRenderMode;
        rawStreamUrl = builder.rawStreamUrl;
        publisherUrl = builder.publisherUrl;
        enablePush = builder.enablePush;
        videoSize = builder.videoSize;
        frameRate = builder.frameRate;
        biteRate = builder.biteRate;
    }

    /**
     * Chained setters that each return this, so one expression can fill it. Any field left unset
     * stays at null or false.
     */
    public static class PushConfig {
        private String rawStreamUrl;
        private String publisherUrl;
        private boolean enablePush;

        public PushConfig setRawStreamUrl(String rawStreamUrl) {
            this.rawStreamUrl = rawStreamUrl;
            return this;
        }

        public PushConfig setPublisherUrl(String publisherUrl) {
            this.publisherUrl = publisherUrl;
            return this;
        }

        public PushConfig setEnablePush(boolean enablePush) {
            this.enablePush = enablePush;
            return this;
        }
    }

    /**
     * Copies all three push fields, including unset ones. For example, a PushConfig that only
     * called setEnablePush(true) also sets both URLs on this config to null. Returns this so the
     * call can be chained.
     */
    public EngineConfig updatePushConfig(PushConfig builder) {
        enablePush = builder.enablePush;
        publisherUrl = builder.publisherUrl;
        rawStreamUrl = builder.rawStreamUrl;
        return this;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getLocalRenderMode() {
        return localRenderMode;
    }

    public int getRemoteRenderMode() {
        return remoteRenderMode;
    }

    public int getVideoProfile() {
        return videoProfile;
    }

    public boolean isSwapWidthAndHeight() {
        return swapWidthAndHeight;
    }

    public String getRawStreamUrl() {
        return rawStreamUrl;
    }

    public String getPublisherUrl() {
        return publisherUrl;
    }

    public boolean isEnablePush() {
        return enablePush;
    }

    /**
     * Returns the same array the Builder held, so writing into it changes this config and any
     * other config built from that array.
     */
    public int[] getVideoSize() {
        return videoSize;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBiteRate() {
        return biteRate;
    }

    /**
     * Defaults apply to any value whose setter is never called. The two URLs and the cache path
     * stay null, and enablePush stays false. Setters return this, and build() may be called more
     * than once.
     */
    public static class Builder implements Serializable {
        private String cacheFilePath;
        private int videoProfile = 20;
        private boolean swapWidthAndHeight = true;
        private int localRenderMode = 2;
        private int remoteRenderMode = 2;
        private String rawStreamUrl;
        private String publisherUrl;
        private boolean enablePush;
        /**
         * Each Builder instance gets its own default array, but every EngineConfig built from the
         * same Builder shares it.
         */
        private int[] videoSize = {720, 640};
        private int frameRate = 25;
        private int biteRate = 1500;

        public Builder setCacheFilePath(String cacheFilePath) {
            this.cacheFilePath = cacheFilePath;
            return this;
        }

        public Builder setVideoProfile(int videoProfile) {
            this.videoProfile = videoProfile;
            return this;
        }

        public Builder setSwapWidthAndHeight(boolean swapWidthAndHeight) {
            this.swapWidthAndHeight = swapWidthAndHeight;
            return this;
        }


        public Builder setLocalRenderMode(int localRenderMode) {
            this.localRenderMode = localRenderMode;
            return this;
        }

        public Builder setRemoteRenderMode(int remoteRenderMode) {
            this.remoteRenderMode = remoteRenderMode;
            return this;
        }

        public Builder setRawStreamUrl(String rawStreamUrl) {
            this.rawStreamUrl = rawStreamUrl;
            return this;
        }

        public Builder setPublisherUrl(String publisherUrl) {
            this.publisherUrl = publisherUrl;
            return this;
        }

        public Builder setEnablePush(boolean enablePush) {
            this.enablePush = enablePush;
            return this;
        }

        public Builder setVideoSize(int[] videoSize) {
            this.videoSize = videoSize;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setBiteRate(int biteRate) {
            this.biteRate = biteRate;
            return this;
        }

        /**
         * Passes this builder to the constructor, which reads its current field values.
         */
        public EngineConfig build() {
            return new EngineConfig(this);
        }

    }
}
