package com.selterel.tga.qnplayer;

import android.view.View;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The camera room's player on Qiniu's texture video view.
 */
public class TextureVideoPlayer implements PlayerInterface {
    private final PLVideoTextureView videoView;

    public TextureVideoPlayer(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    @Override
    public void stop() {
        videoView.stopPlayback();
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void toggle(boolean play) {
        if (play) {
            start();
        } else {
            pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public View getView() {
        return videoView;
    }
}
