// Stand-in for the Tencent TVK player SDK's player interface (not on Maven Central); members the
// app calls only.
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IMediaPlayer {
    void setOnErrorListener(OnErrorListener l);

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void updatePlayerVideoView(IVideoViewBase view);

    void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEndPosition);

    void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition, long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position);

    void setLoopback(boolean loop);

    void setOutputMute(boolean mute);

    boolean getOutputMute();

    boolean isPlaying();

    long getDuration();

    long getCurrentPostion();

    void setXYaxis(int type);

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(TVK_IMediaPlayer player, int model, int what, int extra, String detail, Object info);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer player, int what, Object extra);
    }

    interface OnCompletionListener {
        void onCompletion(TVK_IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(TVK_IMediaPlayer player, int width, int height);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(TVK_IMediaPlayer player, TVK_NetVideoInfo info);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(TVK_IMediaPlayer player);
    }
}
