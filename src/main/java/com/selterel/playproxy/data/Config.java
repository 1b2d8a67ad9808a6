/*
 * Holds the player's settings: a root view group, a progress view, a player type number, a
 * RetryManager and which render view to use. Values are set through the chained setters of the
 * nested Builder. build() copies them into a new Config, which keeps a reference to that Builder
 * so builder() can hand it back for further changes.
 */
package com.selterel.playproxy.data;

import android.view.View;
import android.view.ViewGroup;

import com.selterel.playproxy.reconnection.RetryManager;

/**
 * @desc 播放器配置文件
 */
public class Config {
    /**
     * Values for renderView. The Builder starts with RENDER_SURFACEVIEW, so a Config gets that
     * value when setRenderView is never called.
     */
    public static final int RENDER_SURFACEVIEW = 1;
    public static final int RENDER_TEXTUREVIEW = 2;
    private int playerType;
    private ViewGroup rootView;
    private View progressView;
    private com.selterel.playproxy.reconnection.RetryManager retryManager;
    private Builder playerConfigBuilder;
    private int renderView;

    /**
     * Copies each field out of the builder once, so later setter calls on the same Builder do not
     * change this Config; only a new build() does. A null builder throws on the first read.
     */
    public Config(Builder playerConfigBuilder) {
        rootView = playerConfigBuilder.rootView;
        playerType = playerConfigBuilder.playerType;
        retryManager = playerConfigBuilder.retryManager;
        progressView = playerConfigBuilder.progressView;
        renderView = playerConfigBuilder.renderView;
        this.playerConfigBuilder = playerConfigBuilder;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public View getProgressView() {
        return progressView;
    }

    public int getPlayerType() {
        return playerType;
    }

    public com.selterel.playproxy.reconnection.RetryManager getRetryManager() {
        return retryManager;
    }

    public int getRenderView() {
        return renderView;
    }

    public Builder builder() {
        return playerConfigBuilder == null ? new Builder() : playerConfigBuilder;
    }

    public static class Builder {
        private ViewGroup rootView;
        private View progressView;
        /**
         * Stays 0 unless setPlayerType is called.
         */
        private int playerType;
        private com.selterel.playproxy.reconnection.RetryManager retryManager;
        private int renderView = RENDER_SURFACEVIEW;


        public Builder setRootView(ViewGroup rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder setProgressView(View progressView) {
            this.progressView = progressView;
            return this;
        }

        public Builder setPlayerType(int playerType) {
            this.playerType = playerType;
            return this;
        }

        public Builder setRetryManager(com.selterel.playproxy.reconnection.RetryManager retryManager) {
            this.retryManager = retryManager;
            return this;
        }

        public Builder setRenderView(int renderView) {
            this.renderView = renderView;
            return this;
        }

        public Config build() {
            return new Config(this);
        }

    }


}
