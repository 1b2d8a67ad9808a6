// Stand-in for the Tencent TVK player SDK's entry (not on Maven Central). No media is decoded:
// opening a source reports, on the main thread, what the SDK reports for one that opens (prepared,
// size, first frame = info 24) or, for an address that is not a stream URL, error (model 1, what
// 101, extra 80).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TVK_SDKMgr {

    public static String getSdkVersion() {
        return "0.0.0-standin";
    }

    public static TVK_IProxyFactory getProxyFactory() {
        return new TVK_IProxyFactory() {
            @Override
            public IVideoViewBase createVideoView_Scroll(Context context) {
                return new VideoView(context);
            }

            @Override
            public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view) {
                return new Player();
            }
        };
    }

    static class VideoView extends FrameLayout implements IVideoViewBase {
        VideoView(Context context) {
            super(context);
        }
    }

    static class Player implements TVK_IMediaPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OnErrorListener errorListener;
        private OnVideoPreparedListener preparedListener;
        private OnInfoListener infoListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener sizeListener;
        private int run;
        private boolean opened;
        private boolean playing;
        private boolean mute;
        private boolean loop;
        private long position;

        @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
        @Override public void setOnVideoPreparedListener(OnVideoPreparedListener l) { preparedListener = l; }
        @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
        @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
        @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }
        @Override public void setOnNetVideoInfoListener(OnNetVideoInfoListener l) { }
        @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { }
        @Override public void updatePlayerVideoView(IVideoViewBase view) { }

        @Override
        public void openMediaPlayerByUrl(Context context, final String url, long startPosition, long skipEndPosition) {
            open(url != null && url.matches("(?i)(rtmp|https?)://[^/\\s]+.*"), startPosition);
        }

        @Override
        public void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition, long startPosition, long skipEndPosition) {
            open(videoInfo != null && videoInfo.vid != null && !videoInfo.vid.isEmpty(), startPosition);
        }

        private void open(final boolean opens, long startPosition) {
            final int current = ++run;
            opened = false;
            playing = false;
            position = startPosition;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current != run) return;
                    if (!opens) {
                        if (errorListener != null) errorListener.onError(Player.this, 1, 101, 80, "open failed", null);
                        return;
                    }
                    opened = true;
                    if (preparedListener != null) preparedListener.onVideoPrepared(Player.this);
                    if (current != run) return;
                    if (sizeListener != null) sizeListener.onVideoSizeChanged(Player.this, 1280, 720);
                    if (current != run) return;
                    if (infoListener != null) infoListener.onInfo(Player.this, 24, null);
                }
            });
        }

        @Override public void start() { if (opened) playing = true; }
        @Override public void pause() { playing = false; }
        @Override public void stop() { run++; opened = false; playing = false; }
        @Override public void release() { stop(); }
        @Override public void seekTo(int position) { this.position = position; }
        @Override public void setLoopback(boolean loop) { this.loop = loop; }
        @Override public void setOutputMute(boolean mute) { this.mute = mute; }
        @Override public boolean getOutputMute() { return mute; }
        @Override public boolean isPlaying() { return playing; }
        @Override public long getDuration() { return 0; }
        @Override public long getCurrentPostion() { return position; }
        @Override public void setXYaxis(int type) { }
    }
}
