/*
 * Adapts the platform VideoView to the shared player interface. createPlayer builds the view,
 * attaches the MediaPlayer callbacks held in fields, and places the view in the configured root.
 * Those callbacks forward prepared, info, completion and error events to the listener inherited
 * from the base class. start, pause, suspend, recover and resume use the view without a null
 * check, so createPlayer must run first; seek, stop, release and the getters tolerate a missing
 * view. Muting, aspect ratio, AV options and the lifecycle hooks do nothing here.
 */
package com.selterel.playproxy.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;

public class NativePlayer extends BaseLzMediaPlayer {

    private VideoView mVideoView;


    public NativePlayer(Context context) {
        super(context);
    }

    @Override
    public void createPlayer(Config config) {
        // The base stores the config first because addRootView reads the root view from it.
        super.createPlayer(config);
        mVideoView = new VideoView(context);
        // The listener fields are set by field initializers during construction, so they are
        // already non-null here.
        mVideoView.setOnPreparedListener(onPreparedListener);
        mVideoView.setOnCompletionListener(onCompletionListener);
        mVideoView.setOnErrorListener(onErrorListener);
        // VideoView only accepts an info listener from API 17. On older devices no buffering
        // events arrive, so the proxy never toggles its progress view from them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            mVideoView.setOnInfoListener(onInfoListener);
        }
        mVideoView.requestFocus();
        // If the config has no root view, addRootView returns false and the view stays detached
        // until setRootView supplies one.
        addRootView(mVideoView);
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {

    }

    @Override
    public void setRootView(ViewGroup rootView) {
        super.setRootView(rootView);
        // Must follow createPlayer: the base rebuild needs a stored config, and the move needs the
        // view. The view leaves its old parent and joins the new root at index 0.
        addRootView(mVideoView);
    }

    @Override
    public void start() {
        mVideoView.start();
    }

    @Override
    public void start(PlayerSource playerSource) {
        // super.start is not called, so the base playerSource stays unset; the proxy keeps its own
        // copy for replays.
        mVideoView.setVideoPath(playerSource.getUrl());
        mVideoView.start();
    }

    @Override
    public void seekTo(long ms) {
        if (mVideoView != null){
            // The cast truncates to int, so a value of 2^31 ms or more wraps to a negative
            // position.
            mVideoView.seekTo((int)ms);
        }
    }

    @Override
    public void stop() {
        if (mVideoView != null){
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void release() {
        if (mVideoView != null){
            // Release does the same as stop; the view stays attached to the root.
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void suspend() {
        // Suspend and pause both pause the view, and recover and resume both call start on it.
        mVideoView.pause();
    }

    @Override
    public void recover() {
        mVideoView.start();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    @Override
    public void resume() {
        mVideoView.start();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isPlaying() {
        return mVideoView == null ? false :  mVideoView.isPlaying();
    }

    @Override
    public void setAudioMute() {

    }

    @Override
    public void setAudioUnMute() {

    }

    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public long getDuration() {
        return mVideoView == null ? 0 : mVideoView.getDuration();
    }

    @Override
    public long getCurrentPostion() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }


    @Override
    public void setDisplayAspectRatio(int ratio) {
        // The ratio is ignored, and since super is not called, it is not logged either.
        switch (ratio){

        }
    }


    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (playerListener != null){
                // An empty Bundle is sent; the proxy's handler hides its progress view on this
                // event.
                playerListener.onVideoPrepared(new Bundle());
            }
        }
    };

    MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (playerListener != null){
                // Only rendering start and buffering start and end are forwarded; other info codes
                // are dropped, yet all are reported as handled.
                switch (what){
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        playerListener.onInfo(what, extra); break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        playerListener.onInfo(what, extra); break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        playerListener.onInfo(what, extra); break;
                }
            }
            return true;
        }
    };

    MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (playerListener != null){
                playerListener.onVideoSizeChanged(width,height);
            }
        }
    };

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (playerListener != null){
                playerListener.onFinish();
            }
        }
    };

    MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (playerListener != null){
                // The raw what and extra codes are wrapped unchanged. Returning true tells
                // MediaPlayer the error is handled, so the completion listener is not called after
                // it.
                playerListener.onError(new PlayerError(what, extra));
            }
            return true;
        }
    };

    @Override
    public String getVersion() {
        // Reported back through the proxy's getVersion.
        return "android_player";
    }
}
