/*
 * Adapts an IjkVideoView to the BasePlayer contract: most control calls run the base class step
 * first and then forward to the view, and most of them skip the view when it is null. Playback
 * events arrive through the listener fields, which setListeners attaches and removeListeners
 * detaches. Each listener turns its callback into a numbered Message for the inherited handler,
 * often carrying the milliseconds elapsed since startTime. Errors are retried with a delayed
 * message while the network is up and the retry count and elapsed time stay within limits. release
 * stops and clears the view on one static background thread shared by all instances.
 */
package cn.calvavel.player.selfplayer;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.calvavel.player.model.DataSource;
import cn.calvavel.player.model.MediaUrl;
import cn.calvavel.player.model.PlayerError2;
import cn.calvavel.player.model.UnsupportedDataSource;
import cn.calvavel.player.model.UrlDataSource;
import cn.calvavel.player.PlayerConfig;
import cn.calvavel.player.core.BasePlayer;
import cn.calvavel.player.core.PlayerHandler;
import cn.calvavel.player.core.PlayerOptions;
import cn.calvavel.selfplayer.IjkVideoView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;

public class SelfPlayer extends BasePlayer {
    /**
     * The only view this player renders into; it is created in the constructor and set to null
     * only by the background task queued in release.
     */
    private IjkVideoView videoView;
    private static ExecutorService executor = null;

    public SelfPlayer(Context context) {
        super(context);
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        videoView = new IjkVideoView(context);
        // The executor is static and created once, so every instance queues its release tasks on
        // the same single thread.
        if (!PlayerConfig.Flags.fullScreen) videoView.setFromHalfWindow(true);
        else {
            videoView.setFromHalfWindow(false);
            videoView.setDisplayAspectRatio(1);
        }
        // Applied at construction, so the values are in place before any data source reaches the
        // view.
        setConnectTimeoutAndMaxPackSize(10, 20000);
    }


    @Override
    public void setUsingMediaCodec(boolean usingMediaCodec) {
        super.setUsingMediaCodec(usingMediaCodec);
        videoView.setUsingMediaCodec(usingMediaCodec);
    }

    @Override
    public boolean isLive() {
        return videoView == null ? false : videoView.isLive();
    }

    @Override
    protected void setListeners() {
        // Base listeners are set first; the view then also requests input focus.
        super.setListeners();
        if (videoView != null) {
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnSizeChangeListener(sizeChangedListener);
            videoView.setOnGotFirstPkgListener(firstPkgListener);
            videoView.requestFocus();
        }
    }

    @Override
    protected void removeListeners() {
        super.removeListeners();
        if (videoView != null) {
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnInfoListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnSizeChangeListener(null);
            videoView.setOnGotFirstPkgListener(null);
        }
    }

    @Override
    public void setOptions(PlayerOptions options) {
        super.setOptions(options);
        // The constructor attaches no listeners, so until setOptions runs, the view's events reach
        // none of this class's listeners.
        setListeners();
    }

    @Override
    public void play() {
        super.play();
        // Base play state is updated before the view starts, so that state is already set when
        // playback begins.
        if (videoView != null)
            videoView.start();
    }

    @Override
    public void setDisplayMode(int displayMode) {
        super.setDisplayMode(displayMode);
        if (videoView != null)
            videoView.setDisplayMode(displayMode);
    }

    @Override
    public int getDisplayOrientation() {
        return videoView.getDisplayOrientation();
    }

    @Override
    public void setDataSource(DataSource source) {
        super.setDataSource(source);
        if (videoView != null) {
            // Only url sources reach the view. An unsupported source posts message 258 carrying an
            // error instead of loading anything, and any other source type gets only the base
            // call.
            if (source instanceof UrlDataSource) {
                videoView.setVideoPath(source.getUrl());
            } else if (source instanceof UnsupportedDataSource) {
                Message msg = Message.obtain();
                msg.what = 258;
                msg.obj = new PlayerError2("视频播放失败(播放器不支持)");
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void changeDataSource(DataSource source) {
        super.changeDataSource(source);
        // Stopping first tears down the current playback before the new path is set. setDataSource
        // is this class's override, so the type check runs again there.
        if (source instanceof UrlDataSource) {
            stop();
            setDataSource(source);
        } else if (source instanceof UnsupportedDataSource) {
            Message msg = Message.obtain();
            msg.what = 258;
            msg.obj = new PlayerError2("视频播放失败(播放器不支持)");
            handler.sendMessage(msg);
        }
    }

    @Override
    public void setFromHalfWindow(boolean fromHalf) {
        videoView.setFromHalfWindow(fromHalf);
    }

    @Override
    public void stop() {
        super.stop();
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public void pause() {
        // pause and resume call only the view and never the base class; resume restarts through
        // start.
        if (videoView != null)
            videoView.pause();
    }

    @Override
    public void resume() {
        if (videoView != null)
            videoView.start();
    }

    @Override
    public void reset() {
        super.reset();
    }

    // Live streams are stopped and released, anything else is only paused
    @Override
    public void suspend() {
        super.suspend();
        // Returns early when the inherited paused flag is set, so the view is neither stopped nor
        // paused a second time.
        if (videoView == null || paused == true) return;
        if (videoView.isLive()) {
            videoView.stopPlayback();
            // After stopPlayback the view is also released, which is why restore sets the path
            // again instead of calling start.
            videoView.release();
        } else {
            videoView.pause();
        }
    }

    // Live streams are reopened from the current url, anything else is started again
    @Override
    public void restore() {
        super.restore();
        if (videoView == null) return;
        try {
            // Acts only when the paused flag is clear, matching the early return in suspend.
            if (paused == false) {
                if (videoView.isLive()) {
                    // Starting from an empty string lets one TextUtils check cover both a null
                    // MediaUrl and a missing url; either way restore returns without touching the
                    // view.
                    String url = "";
                    MediaUrl cutUrl = getMediaUrl();
                    if (cutUrl != null) url = cutUrl.getUrl();
                    if (TextUtils.isEmpty(url)) return;
                    if (!TextUtils.isEmpty(url)) {
                        videoView.setVideoPath(url);
                    }
                } else {
                    videoView.start();
                }
            }
        } catch (Exception e) {
            // Exceptions inside the try block are only printed, so they do not propagate out of
            // restore.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return videoView != null && videoView.isPaused();
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int time) {
        videoView.seekTo((long) time);
    }

    @Override
    public Object getPlayer() {
        return videoView;
    }

    @Override
    public View getView() {
        return videoView != null ? videoView : null;
    }

    @Override
    public boolean isLandscape() {
        // Orientation comes from the render view's current pixel size, so a square view counts as
        // not landscape; without a render view the base class decides.
        if (videoView != null && videoView.getRenderView() != null) {
            return videoView.getRenderView().getWidth() > videoView.getRenderView().getHeight()
                    ? true : false;
        }
        return super.isLandscape();
    }

    @Override
    public String getPlayerName() {
        return PlayerConfig.PlayerName.SELF_PLAYER;
    }

    @Override
    public int getPlayerType() {
        return PlayerConfig.PlayerType.SELF_PLAYER;
    }

    @Override
    public void release() {
        // The logged time covers only the base release and queuing the task, because stop and
        // clearing the view run later on the executor thread.
        long startTime = System.currentTimeMillis();
        super.release();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                stop();
                // Clearing the field after stop makes the null checks in most methods turn later
                // calls into no-ops.
                videoView = null;
            }
        });
        log("release time =" + (System.currentTimeMillis() - startTime));
    }


    @Override
    protected String formatError(int what, int extra) {
        // For example what 1 and extra -1004 give "1||-1004".
        StringBuffer sb = new StringBuffer();
        sb.append(what).append("||").append(extra);
        return sb.toString();
    }

    private void runInBackground(Runnable task) {
        // Tasks run one at a time in submission order on the shared thread; a null task is dropped
        // silently.
        if (executor == null || task == null) return;
        executor.execute(task);
    }

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Reports load time as milliseconds since startTime, starts playback from inside the
            // callback and resets the retry counter, so a later error starts retrying from zero.
            if (mp == null || handler == null) return;
            Message msg = Message.obtain();
            msg.what = 256;
            msg.obj = System.currentTimeMillis() - startTime;
            handler.sendMessage(msg);
            mp.start();
            retryCount = 0;
            handlePrepared(getContext());
        }
    };

    /**
     * Wall-clock time of the first packet, set by firstPkgListener and read by infoListener when
     * what is 3.
     */
    long firstPkgTime;
    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Clears the retry counter so the next source starts with the full retry allowance.
            handler.sendEmptyMessage(259);
            retryCount = 0;
        }
    };

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Three info codes map to handler codes; for any other code msg.what stays 0 and the
            // message is still sent. For what 3, extra is replaced by the milliseconds since the
            // first packet; a packet at 1000 and this call at 1350 gives 350, and a negative gap
            // becomes -1.
            Message msg = Message.obtain();
            if (what == 701) {
                msg.what = 260;
            } else if (what == 702) {
                msg.what = 261;
            } else if (what == 3) {
                msg.what = 265;
                long during = (System.currentTimeMillis() - firstPkgTime);
                if (during < 0) during = -1;
                extra = (int) during;
            }

            log("onInfo^" + what + "|" + extra);
            msg.obj = extra;
            if (handler != null) handler.sendMessage(msg);
            return true;
        }
    };

    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            log("error what=" + what + "|extra" + extra);
            Context context = getContext();
            // Without a context the error is dropped completely, with neither a retry nor a
            // report.
            if (context == null) return true;

            long during = (System.currentTimeMillis() - startTime);
            Message msg = Message.obtain();
            // With maxRetry 3, errors seen at retryCount 0 to 3 retry and the fifth consecutive
            // error is fatal; an error after maxRetryTime is fatal at once.
            boolean fatal = (retryCount > maxRetry) || (during > maxRetryTime);

            // A retry needs both a network and non-fatal limits. Without a network the error is
            // reported even when fatal is false, and canPlay is cleared either way.
            if (PlayerHandler.isNetworkAvailable(context) && !fatal) {
                retryCount++;
                log("播放失败,重试中^" + retryCount + "|" + during);
                msg.what = 272;
                handler.sendMessageDelayed(msg, 5000);
            } else {
                msg.what = 258;
                PlayerError2 error = new PlayerError2();
                error.setMessage(formatError(what, extra));
                error.setFatal(fatal);

                msg.obj = error;

                handler.sendMessage(msg);
                retryCount = 0;
                canPlay = false;
            }
            // Returning true tells the player the error was handled here.
            return true;
        }
    };

    IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum,
                                       int sarDen) {
            log("onVideoSizeChanged " + mp.getVideoWidth() + "x" + mp.getVideoHeight()
                    + ",width:" + width + ",height:" + height + ",sarDen:" + sarDen + ",sarNum:" + sarNum);
            if (handler != null) {
                // Only width and height reach the handler; the sample aspect ratio values are
                // logged and then dropped.
                Message msg = handler.createSizeMessage(width, height);
                handler.sendMessage(msg);
            }
        }
    };

    IMediaPlayer.OnGotFirstPkgListener firstPkgListener = new IMediaPlayer.OnGotFirstPkgListener() {
        @Override
        public void onGotFirstPkg(IMediaPlayer mp) {
            Message msg = Message.obtain();
            firstPkgTime = System.currentTimeMillis();
            // Time to first packet since startTime; a start at 1200 and a packet at 1650 give 450,
            // sent with code 274.
            int during = (int) (firstPkgTime - startTime);
            msg.what = 274;
            msg.obj = during;
            if (handler != null) handler.sendMessage(msg);
        }

    };


}
