package com.selterel.tga.qnplayer;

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
}
