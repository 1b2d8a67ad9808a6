// Stand-in for the Qiniu PLDroidPlayer SDK's player (com.pili.pldroid.player.PLMediaPlayer), a vendor AAR not on
// Maven Central. Nothing is decoded: it runs on the ijk-style engine's stand-in, so a stream address that opens
// reports prepared (and plays after start) and one that can't be opened reports an open failure (-2).
package com.pili.pldroid.player;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;
import velvetro.danmaku.ijk.media.player.IjkMediaPlayer;

public class PLMediaPlayer {
    public static final int ERROR_CODE_OPEN_FAILED = -2;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer player, int width, int height);
    }

    private final IjkMediaPlayer engine = new IjkMediaPlayer();

    public void setOnPreparedListener(final OnPreparedListener l) {
        engine.setOnPreparedListener(l == null ? null : new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                l.onPrepared(PLMediaPlayer.this);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        engine.setOnCompletionListener(l == null ? null : new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                l.onCompletion(PLMediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        engine.setOnErrorListener(l == null ? null : new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return l.onError(PLMediaPlayer.this, ERROR_CODE_OPEN_FAILED);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener l) {
        engine.setOnInfoListener(l == null ? null : new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return l.onInfo(PLMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        engine.setOnVideoSizeChangedListener(l == null ? null : new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                l.onVideoSizeChanged(PLMediaPlayer.this, width, height);
            }
        });
    }

    public void setDataSource(String path) {
        engine.setDataSource(path);
    }

    public void prepareAsync() {
        engine.prepareAsync();
    }

    public void start() {
        engine.start();
    }

    public void pause() {
        engine.pause();
    }

    public void stop() {
        engine.stop();
    }

    public boolean isPlaying() {
        return engine.isPlaying();
    }
}
