/*
 * Adapts a NewIjkVideoView to the BaseLzMediaPlayer interface. createPlayer places the view at the
 * back of the configured root view and wires its callbacks. The control methods forward to the
 * view when one exists, and the view's callbacks are passed on to playerListener. Loading a source
 * goes through setVideoPath, and playback then begins from the prepared callback rather than from
 * start(). The public ready flag is shared by the loading paths, the stopped callback and release,
 * which polls it before detaching the view. Options and the looping flag only reach a view that
 * already exists, so setAVOptions belongs after createPlayer.
 */
package com.selterel.playproxy_self;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player backed by NewIjkVideoView. The ready flag gates createPlayer and start(source): start
 * and a live resume clear it, and only the view's stopped callback sets it again.
 */
public class NewSelfPlayer extends BaseLzMediaPlayer {

    private static ExecutorService executor = null;
    private NewIjkVideoView videoView;
    private ViewGroup rootView;
    private String url;
    private boolean looping = false;
    private String tag = "NewSelfPlayer";
    private Object lock = new Object();
    public boolean ready = true;
    public NewSelfPlayer(Context context) {
        super(context);
        executor = Executors.newSingleThreadExecutor();
    }


    @Override
    public void setAVOptions(AVOptions options) {
        // With no view yet the options are dropped entirely, the looping flag included; nothing
        // keeps them for later.
        if (videoView != null) {
            options.getInteger("is_video");
            int isLooping = options.getInteger("is_isloopback");
            int rotate = options.getInteger("window-auto-rotate");
            int mediaCodec = options.getInteger("mediacodec");
            // A window-auto-rotate value of 0 turns half-window mode on; any other value turns it
            // off.
            if (rotate == 0) {
                videoView.setFromHalfWindow(true);
            } else {
                videoView.setFromHalfWindow(false);
            }
            // Only stored here; onPrepared applies it to the view, so a change takes effect at the
            // next prepare.
            looping = (isLooping == 1);
            // Values 0 and 2 both select software decoding and 1 selects MediaCodec. Any other
            // value leaves the view's current setting unchanged.
            switch (mediaCodec) {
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
        // While a load is pending (ready false) the call does nothing, and any existing view stays
        // in use.
        if(ready) {
            rootView = config.getRootView();
            if (rootView != null) {
                try {
                    videoView = new NewIjkVideoView(context);
                    ViewGroup.LayoutParams pairs = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Index 0 puts the video behind every child the root view already has, so
                    // those views draw on top of it.
                    rootView.addView(videoView, 0, pairs);
                    videoView.setOnPreparedListener(preparedListener);
                    videoView.setOnCompletionListener(completionListener);
                    videoView.setOnInfoListener(infoListener);
                    videoView.setOnErrorListener(errorListener);
                    videoView.setOnSizeChangeListener(videoSizeListener);
                    videoView.setOnGotFirstPkgListener(firstPkgListener);
                    // This callback is what sets ready back to true; without it start(source)
                    // would accept only one load.
                    videoView.setOnStoppedListener(stoppedListener);
                    videoView.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing: playback begins when the prepared callback starts the player.
     */
    @Override
    public void start() {
    }

    @Override
    public void start(PlayerSource source) {
        if (videoView != null) {
            // The url is kept even when the load is refused, so a later live resume() reopens this
            // source.
            url = source.getUrl();
            if (videoView != null && ready) {
                // Cleared before loading, so any further call is ignored until the view reports
                // that it has stopped.
                ready = false;
                videoView.setVideoPath(url);
            }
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

    @Override
    public void release() {
        if (videoView != null) {
            // Each round sleeps 100 ms and then asks the view to stop again. count climbs from 0
            // to 10 across the rounds, so the wait is capped at ten sleeps, about one second.
            int count = 0;
            // Wait up to ten rounds for the player to report that it has stopped.
            while (!ready){
                if(count++ >= 10) break;
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            }
            // If the stopped callback never arrived, the view stays attached and videoView is
            // kept, so a later release() can try again.
            if (!ready) return;
            if (rootView != null && videoView != null) {
                rootView.removeView(videoView);
            }
            // Dropping the reference turns every other method into a no-op until createPlayer
            // builds a new view.
            videoView = null;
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
            // A live stream is stopped and released rather than paused, so resume() reloads it
            // from url instead of continuing.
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
            // On-demand content, or a live stream with no stored url, just restarts the existing
            // player.
            if (!videoView.isLive() || TextUtils.isEmpty(url)) {
                videoView.start();
            } else {
                // Clearing ready here blocks createPlayer and start(source) until the view reports
                // that the reopened stream has stopped.
                ready = false;
                videoView.setVideoPath(url);
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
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
            // Inputs 0 to 4 map to view values 0, 1, 3, 4 and 5, so view value 2 is never
            // requested; for example, input 3 sets 4. Other inputs are ignored.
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

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mp != null) {
                // The player is started as soon as it is prepared, and this is how start(source)
                // and a live resume() actually begin playback.
                mp.start();
                if (videoView != null) {
                    videoView.setLooping(looping);
                }
                if (playerListener != null) {
                    // Listeners receive an empty Bundle, with no media details in it.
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
                // Only what codes 701, 702 and 3 are passed on, each with its extra. Every other
                // info event is swallowed, and true is returned either way.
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
                // The raw what and extra codes are wrapped unchanged for the listener.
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
                // The sample aspect ratio arguments are not passed on, only width and height.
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

    IMediaPlayer.OnStoppedListener stoppedListener = new IMediaPlayer.OnStoppedListener() {
        @Override
        public void onStoppedListener(IMediaPlayer mp) {
            // This is the flag that release() polls and that start(source) and createPlayer
            // require.
            ready = true;
        }
    };
}
