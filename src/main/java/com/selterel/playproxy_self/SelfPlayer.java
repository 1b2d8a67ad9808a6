/*
 * Adapts an IjkVideoView to the BaseLzMediaPlayer interface with no readiness state. createPlayer
 * always builds a view, applies any options saved earlier and wires the callbacks, and
 * start(source) loads the path and seeks at once. Options are kept in avOptions, so setAVOptions
 * works whether it is called before or after createPlayer. Stopping on release runs on a shared
 * single-thread executor rather than on the calling thread. onStop pauses or tears down playback
 * unless background play is enabled, and resume() then restarts it, or reloads a live stream from
 * the stored url.
 */
package com.selterel.playproxy_self;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.calvavel.selfplayer.IjkVideoView;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;

public class SelfPlayer extends BaseLzMediaPlayer {

    /**
     * Static and created once, so stop tasks from every instance run on the same single thread,
     * one at a time in submission order.
     */
    private static ExecutorService executor = null;
    private IjkVideoView videoView;
    private ViewGroup rootView;
    private String url;
    private boolean looping = false;
    /**
     * Holds the last options passed in, possibly null; createPlayer reapplies them to each new
     * view.
     */
    private AVOptions avOptions;

    public SelfPlayer(Context context) {
        super(context);
        // Only the first instance creates the executor; later instances reuse it rather than
        // starting another thread.
        if (executor == null) executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setAVOptions(AVOptions options) {
        // Stored even when null, so a later null call clears what createPlayer would reapply.
        avOptions = options;
        // Options stored before the view exists are applied in createPlayer.
        if (options != null && videoView != null){
            options.getInteger("is_video");
            int isLooping = options.getInteger("is_isloopback");
            int rotate = options.getInteger("window-auto-rotate");
            int mediaCodec = options.getInteger("mediacodec");

            // A window-auto-rotate value of 0 enables half-window mode; any other value disables
            // it.
            if (rotate == 0) {
                videoView.setFromHalfWindow(true);
            } else {
                videoView.setFromHalfWindow(false);
            }
            // Stored for onPrepared, which sets it on the view each time a source is prepared.
            looping = (isLooping == 1);
            // Values 0 and 2 mean software decoding and 1 means MediaCodec; any other value keeps
            // the view's current setting.
            switch (mediaCodec){
                case 0:
                    videoView.setUsingMediaCodec(false);
                    break;
                case 1:
                    videoView.setUsingMediaCodec(true);
                    break;
                case 2:
                    videoView.setUsingMediaCodec(false);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void createPlayer(Config config) {
        // There is no readiness check: every call builds a new view and replaces the videoView
        // reference.
        rootView = config.getRootView();
        if (rootView != null) {
            videoView = new IjkVideoView(context);
            // Codec and window settings are applied before the view is attached and before any
            // source loads; a null avOptions changes nothing.
            setAVOptions(avOptions);
            ViewGroup.LayoutParams pairs = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 keeps the video behind the root view's existing children.
            rootView.addView(videoView, 0, pairs);
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnSizeChangeListener(videoSizeListener);
            videoView.setOnGotFirstPkgListener(firstPkgListener);
            videoView.requestFocus();
        }
    }

    @Override
    public void start() {
        if (videoView != null) {
            // Continues on the existing view, whereas start(source) loads a new path.
            videoView.start();
        }
    }

    @Override
    public void start(final PlayerSource source) {
        // Stored even without a view, so resume() can reopen a live stream later.
        url = source.getUrl();
        if (videoView != null) {
            videoView.setVideoPath(url);
            // The start position is requested right after the path is set, before the prepared
            // callback fires, with no wait in between.
            videoView.seekTo(source.getPosition());
        }
    }

    @Override
    public void seekTo(long timeMillis) {
        if (videoView != null) {
            videoView.seekTo(timeMillis);
        }
    }

    @Override
    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * The view leaves the layout at once on the calling thread, and that same view is stopped
     * later on the executor, even if createPlayer has built a new one by then. videoView is not
     * cleared, so other calls still reach the detached view.
     */
    @Override
    public void release() {
        if (videoView != null) {
            if (rootView != null) {
                rootView.removeView(videoView);
            }
            // Captured in a local because the task runs later, and by then the field may point at
            // a different view.
            final IjkVideoView view = videoView;
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    view.stopPlayback();
                }
            });
        }
    }

    @Override
    public void suspend() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void recover() {
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void pause() {
        if (videoView != null) {
            // Live streams are stopped and released, not paused; resume() reopens them from url.
            if (videoView.isLive()) {
                videoView.stopPlayback();
                videoView.release();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (videoView != null) {
            try {
                // With background play enabled, onStop left playback running, so only a player
                // paused by pause() is resumed.
                if (!eableBackgroundPlay || !videoView.isPlaying()) {
                    // A non-live player, or one without a stored url, continues through start(); a
                    // live one is reloaded from the url.
                    if (!videoView.isLive() || TextUtils.isEmpty(url)) {
                        videoView.start();
                    } else {
                        videoView.setVideoPath(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        // With background play enabled the player keeps running when the host stops; otherwise it
        // is handled as in pause().
        if (!eableBackgroundPlay && videoView != null) {
            if (videoView.isLive()) {
                videoView.stopPlayback();
                videoView.release();
            } else {
                videoView.pause();
            }
        }
    }


    @Override
    public void setAudioMute() {
        if (videoView != null) {
            videoView.mute();
        }
    }

    @Override
    public void setAudioUnMute() {
        if (videoView != null) {
            videoView.unmute();
        }
    }

    @Override
    public boolean isMute() {
        if (videoView != null) {
            return videoView.isMute();
        }
        return false;
    }


    @Override
    public boolean isPlaying() {
        return videoView != null ? videoView.isPlaying() : false;
    }

    @Override
    public long getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    @Override
    public long getCurrentPostion() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    @Override
    public void setDisplayOrientation(int mDisplayOrientation) {
        if (videoView != null) {
            videoView.setDisplayOrientation(mDisplayOrientation);
        }
    }

    @Override
    public int getDisplayOrientation() {
        return videoView != null ? videoView.getDisplayOrientation() : 0;
    }

    @Override
    public void setDisplayAspectRatio(int ratio) {
        if (videoView != null) {
            // Inputs 0 to 4 map to view values 0, 1, 3, 4 and 5; for example, input 2 sets 3. Any
            // other input is ignored.
            switch (ratio) {
                case 0:
                    videoView.setDisplayAspectRatio(0);
                    break;
                case 1:
                    videoView.setDisplayAspectRatio(1);
                    break;
                case 2:
                    videoView.setDisplayAspectRatio(3);
                    break;
                case 3:
                    videoView.setDisplayAspectRatio(4);
                    break;
                case 4:
                    videoView.setDisplayAspectRatio(5);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public String getVersion() {
        return "pluijkplayer_1.0";
    }

    private void runOnExecutor(Runnable runnable) {
        // A null runnable is skipped. The constructor always sets the executor, so in this class
        // it is non-null by the time this runs.
        if (executor != null && runnable != null) {
            executor.execute(runnable);
        }
    }

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mp != null) {
                // Playback begins here once the player is prepared, so start(source) needs no
                // separate start call.
                mp.start();
                if (videoView != null) {
                    videoView.setLooping(looping);
                }
                if (playerListener != null) {
                    // Listeners get an empty Bundle, with no media details.
                    playerListener.onVideoPrepared(new Bundle());
                }
            }
        }
    };

    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (playerListener != null) {
                playerListener.onFinish();
            }
        }
    };

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (playerListener != null) {
                // Only what codes 701, 702 and 3 reach the listener; other info events are
                // swallowed, and true is returned regardless.
                if (what == 701) {
                    playerListener.onInfo(701, extra);
                } else if (what == 702) {
                    playerListener.onInfo(702, extra);
                } else if (what == 3) {
                    playerListener.onInfo(3, extra);
                }
            }
            return true;
        }
    };

    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (playerListener != null) {
                // The what and extra codes are wrapped unchanged.
                PlayerError error = new PlayerError(what, extra);
                playerListener.onError(error);
            }
            return true;
        }
    };

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            if (playerListener != null) {
                // Only width and height are passed on; the sample aspect ratio arguments are
                // dropped.
                playerListener.onVideoSizeChanged(width, height);
            }
        }
    };

    IMediaPlayer.OnGotFirstPkgListener firstPkgListener = new IMediaPlayer.OnGotFirstPkgListener() {
        @Override
        public void onGotFirstPkg(IMediaPlayer mp) {
            if (playerListener != null) {
                // The first-packet event is reported as info code 10004 with extra 0.
                playerListener.onInfo(10004, 0);
            }
        }
    };

}
