package com.selterel.playproxy_self;

import android.content.Context;

import cn.calvavel.selfplayer.IjkVideoView;
import velvetro.danmaku.ijk.media.player.IMediaPlayer;

/**
 * IjkVideoView that also reports when the engine has stopped.
 */
public class NewIjkVideoView extends IjkVideoView {

    public NewIjkVideoView(Context context) {
        super(context);
    }

    public void setOnStoppedListener(IMediaPlayer.OnStoppedListener l) {
        onStoppedListener = l;
    }
}
