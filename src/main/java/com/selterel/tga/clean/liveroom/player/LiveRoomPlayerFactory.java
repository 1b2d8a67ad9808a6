package com.selterel.tga.clean.liveroom.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;

import cn.calvavel.player.VideoPlayer;
import cn.calvavel.player.core.PlayerCallback;
import cn.calvavel.player.model.PathPlayInfo;
import cn.calvavel.player.model.PlayerError2;
import cn.calvavel.player.model.UrlPlayInfo;

/**
 * Makes the player of a recorded video: a VideoPlayer on the app's player proxy (LzPlayer), of
 * the player type asked for (ILivePlayer's types: 1 the TVK player). One player at a time;
 * release() lets go of it.
 */
public class LiveRoomPlayerFactory {

    private static ProxyVideoPlayer current;

    public static VideoPlayer create(Context context, int playerType) {
        release();
        current = new ProxyVideoPlayer(context, playerType);
        return current;
    }

    public static void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Buffering start and end as the video screen's callback knows them. */
    static final int INFO_BUFFERING_START = 260;
    static final int INFO_BUFFERING_END = 261;

    static class ProxyVideoPlayer implements VideoPlayer {

        private final FrameLayout view;
        private final LzPlayer player;
        private PlayerCallback callback;
        private boolean alertShowing;
        private boolean released;

        ProxyVideoPlayer(Context context, int playerType) {
            view = new FrameLayout(context);
            player = new LzPlayer(context);
            player.setPlayerListener(new OnPlayerListener() {
                @Override
                public void onVideoPrepared(Bundle bundle) {
                    if (callback != null) callback.onPrepared(bundle);
                }

                @Override
                public void onInfo(int what, Object extra) {
                    if (callback == null) return;
                    if (what == ILivePlayer.MEDIA_INFO_BUFFERING_START) {
                        callback.onInfo(INFO_BUFFERING_START, extra, 0);
                    } else if (what == ILivePlayer.MEDIA_INFO_BUFFERING_END) {
                        callback.onInfo(INFO_BUFFERING_END, extra, 0);
                    } else {
                        callback.onInfo(what, extra, 0);
                    }
                }

                @Override
                public void onError(PlayerError error) {
                    if (callback != null) callback.onError(new PlayerError2(error.getCode(), error.getMessage()));
                }

                @Override
                public void onFinish() {
                    if (callback != null) callback.onCompletion();
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                    if (callback != null) callback.onVideoSizeChanged(width, height);
                }
            });
            player.createPlayer(new Config.Builder().setRootView(view).setPlayerType(playerType).build());
            player.setAVOptions(new AVOptions().setInteger("is_video", 1)
                    .setInteger("mediacodec", VideoPlayer.Options.hardwareDecode ? 1 : 0));
            view.setKeepScreenOn(VideoPlayer.Options.keepScreenOn);
        }

        @Override
        public long getDuration() {
            return player.getDuration();
        }

        @Override
        public void setLiveMode(boolean live) {
            player.setAVOptions(new AVOptions().setInteger("is_video", live ? 0 : 1));
        }

        @Override
        public int getRotation() {
            return player.getDisplayOrientation();
        }

        @Override
        public void setRotation(int rotation) {
            player.setDisplayOrientation(rotation);
        }

        @Override
        public boolean isRotationReversed() {
            return false;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setCallback(PlayerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void play(UrlPlayInfo info) {
            if (released || alertShowing) return;
            player.start(new PlayerSource().setUrl(info.getUrl()).setPosition(info.getStartPosition()));
        }

        @Override
        public void play(PathPlayInfo info) {
            if (released || alertShowing) return;
            player.start(new PlayerSource().setTag(info.getPath()));
        }

        @Override
        public void seekTo(int position) {
            player.seekTo(position);
        }

        @Override
        public long getCurrentPosition() {
            return player.getCurrentPostion();
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void resume() {
            if (!alertShowing) player.resume();
        }

        @Override
        public void stop() {
            player.stop();
        }

        @Override
        public void release() {
            if (released) return;
            released = true;
            player.release();
        }

        @Override
        public boolean isPlaying() {
            return player.getState().getplayerstate() == 2;
        }

        @Override
        public boolean isPaused() {
            return player.getState().getplayerstate() == 3;
        }

        @Override
        public void setAlertShowing(boolean showing) {
            alertShowing = showing;
        }
    }
}
