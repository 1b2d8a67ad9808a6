/*
 * Adapts a NewIjkVideoView to the BaseLzMediaPlayer playback interface, so callers drive playback
 * through createPlayer, setAVOptions, start(PlayerSource), pause/resume and release. createPlayer
 * must run first because it builds the view inside the config's root view and wires every
 * listener. Until then most calls do nothing or return 0/false, since they check videoView first.
 * The stopped flag is set from the view's stopped callback and read by the calling methods; it
 * gates new playback and decides whether release may detach the view. The listener fields forward
 * prepare, completion, buffering, error, size and first-packet events to playerListener.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;
import com.selterel.utils.android.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 自研 videoplayer，实现播放接口
 */
public class NewSelfPlayer extends BaseLzMediaPlayer {

    //定义一个静态的线程池对象
    private static ExecutorService executor = null;
    /**
     * Last URL passed to start(PlayerSource); resume reloads it for live streams after pause has
     * released the view's player.
     */
    private String videoPath;
    /**
     * Null until createPlayer builds it, and null again after a release that saw playback stopped.
     */
    private NewIjkVideoView videoView;
    /**
     * Set from the is_isloopback option but applied to the view only in onPrepared, so a change
     * takes effect at the next prepare.
     */
    private boolean looping = false;
    /**
     * Container taken from the Config; the view is added to it in createPlayer and removed from it
     * in release.
     */
    private ViewGroup rootView;
    private String TAG = "NewSelfPlayer";

    private Object lock = new Object();

    public NewSelfPlayer(Context context) {
        super(context);
        executor = Executors.newSingleThreadExecutor();
    }


    /**
     * Set to false when a path is handed to the view in start(PlayerSource) or resume. Only the stopped
     * callback sets it back to true. createPlayer, start and release all depend on it.
     */
    public boolean stopped = true;

    /**
     * Has no effect before createPlayer has built videoView. A window-auto-rotate of 0 selects
     * half-window mode and anything else clears it. An is_isloopback of exactly 1 enables looping.
     * A mediacodec of 1 turns MediaCodec decoding on, 0 or 2 turn it off, and any other value
     * leaves the view's current setting.
     */
    @Override
    public void setAVOptions(AVOptions avOptions) {
        if (videoView != null) {
            avOptions.getInteger("is_video");
            int isLoopback = avOptions.getInteger("is_isloopback");
            int windowAutoRotate = avOptions.getInteger("window-auto-rotate");
            int mediaCodec = avOptions.getInteger("mediacodec");

            if (windowAutoRotate == 0) {
                videoView.setFromHalfWindow(true);
            } else {
                videoView.setFromHalfWindow(false);
            }

            looping = isLoopback == 1;

            switch (mediaCodec) {
                case 1:
                    videoView.setUsingMediaCodec(true);
                    break;
                case 0:
                case 2:
                    videoView.setUsingMediaCodec(false);
                    break;
            }


        }
    }

    /**
     * Returns without building anything while a previous playback has not reported stopped, or
     * when the config has no root view. The new view fills the root view, and all listeners are
     * attached before any path is set, so prepare and error events reach this class.
     */
    @Override
    public void createPlayer(final Config config) {
        if (!stopped) {
            Logger.info("EROOR: Why doesn't player be stopped?");
            return;
        }

        rootView = config.getRootView();
        if (rootView == null) {
            return;
        }

        try {
            videoView = new NewIjkVideoView(context);
            Logger.debug("___________新自研");
            rootView.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnSizeChangeListener(sizeChangedListener);
            videoView.setOnGotFirstPkgListener(firstPacketListener);
            videoView.setOnStoppedListener(stoppedListener);
            videoView.requestFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {

    }

    /**
     * Stores the URL on every call but passes it to the view only when stopped is true. A second
     * call before the stopped callback only updates videoPath, which resume may use later.
     */
    @Override
    public void start(PlayerSource source) {
        if (videoView == null) {
            return;
        }
        videoPath = source.getUrl();
        if (videoView != null && stopped) {
            stopped = false;
            videoView.setVideoPath(videoPath);
        }

    }

    @Override
    public void seekTo(int i) {
        if (videoView != null) {
            videoView.seekTo((long) i);
        }
    }

    @Override
    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Blocks the calling thread while it waits for the stopped callback, calling stopPlayback
     * again on each round.
     */
    @Override
    public void release() {
        if (videoView == null) {
            return;
        }
        int count = 0;
        // count++ < 10 allows ten rounds (count 0 to 9 pass and 10 fails), so the wait lasts about
        // one second.
        while (!stopped && count++ < 10) {
            Logger.info("wait for exit");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
        // If playback still has not stopped, the view stays attached and videoView is kept, so a
        // later release can try again.
        if (!stopped) {
            return;
        }
        if (rootView != null && videoView != null) {
            rootView.removeView(videoView);
        }
        videoView = null;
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

    /**
     * Non-live content is paused in place. Live content is stopped and its player released
     * instead, and resume then reloads videoPath rather than continuing.
     */
    @Override
    public void pause() {
        if (videoView == null) {
            return;
        }
        if (!videoView.isLive()) {
            videoView.pause();
        } else {
            videoView.stopPlayback();
            videoView.release();
        }

    }

    /**
     * Live content with a known path is reloaded and stopped is cleared, as in start. Anything
     * else, including live content with an empty path, just calls start on the view.
     */
    @Override
    public void resume() {

        if (videoView != null) {
            if (videoView.isLive() && !TextUtils.isEmpty(videoPath)) {
                stopped = false;
                videoView.setVideoPath(videoPath);
            } else {
                videoView.start();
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
        if (videoView == null) {
            return false;
        }
        return videoView.isMute();
    }

    @Override
    public boolean isPlaying() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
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
    public void setDisplayOrientation(int i) {
        if (videoView != null) {
            videoView.setDisplayOrientation(i);
        }
    }

    @Override
    public int getDisplayOrientation() {
        return videoView == null ? 0 : videoView.getDisplayOrientation();
    }

    /**
     * Inputs 0 and 1 pass through unchanged, while 2, 3 and 4 become view modes 3, 4 and 5. View
     * mode 2 is never requested here, and other inputs are ignored.
     */
    @Override
    public void setDisplayAspectRatio(int displayAspectRatio) {
        if (videoView == null) {
            return;
        }

        // maps the player's aspect ratio options to the video view's modes
        switch (displayAspectRatio) {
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

        }
    }

    @Override
    public String getVersion() {
        return "pluijkplayer_1.0";
    }

    /**
     * Starts playback as soon as the media is prepared, then applies the looping flag and reports
     * preparation with an empty Bundle.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (iMediaPlayer != null) {
                iMediaPlayer.start();
                if (videoView != null) {
                    videoView.setLooping(looping);
                }

                if (playerListener != null) {
                    playerListener.onVideoPrepared(new Bundle());
                }
            }
        }
    };

    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (playerListener != null) {
                playerListener.onFinish();
            }
        }
    };

    /**
     * Only buffering start, buffering end and video-rendering start reach playerListener, each
     * with its extra value; other codes are dropped. The method returns true for every code.
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            if (playerListener != null) {
                if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    playerListener.onInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_START, i1);
                } else if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    playerListener.onInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_END, i1);
                } else if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    playerListener.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, i1);
                }
            }
            return true;
        }
    };


    /**
     * Wraps the what and extra codes in a PlayerError; the method returns true whatever the codes
     * are.
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            if (playerListener != null) {
                PlayerError error = new PlayerError(i, i1);
                playerListener.onError(error);
            }
            return true;
        }
    };

    /**
     * Only the width and height are passed on; the last two arguments are ignored.
     */
    IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            if (playerListener != null) {
                playerListener.onVideoSizeChanged(i, i1);
            }
        }
    };


    /**
     * The first received packet is reported to playerListener as info code 10004 with an extra of
     * 0.
     */
    IMediaPlayer.OnGotFirstPkgListener firstPacketListener = new IMediaPlayer.OnGotFirstPkgListener() {
        @Override
        public void onGotFirstPkg(IMediaPlayer iMediaPlayer) {
            if (playerListener != null) {
                playerListener.onInfo(10004, 0);
            }
        }
    };

    /**
     * release polls for this change from its sleep loop, so the view is detached only if this runs
     * within release's ten rounds.
     */
    IMediaPlayer.OnStoppedListener stoppedListener = new IMediaPlayer.OnStoppedListener() {
        @Override
        public void onStoppedListener(IMediaPlayer iMediaPlayer) {
            stopped = true;
            Logger.info("播放已停止");
        }
    };

}
