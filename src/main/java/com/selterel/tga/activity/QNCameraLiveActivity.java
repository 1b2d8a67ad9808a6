/*
 * Plays a camera live stream in a PLVideoTextureView and drives the inherited loading indicator,
 * buffering monitor and end panel from four player listeners. createMediaPlayer looks up the views
 * and wraps videoView in a TextureVideoPlayer. setupPlayerView then configures options and
 * attaches the listeners, and setMirror also uses videoView. These listeners share the base class
 * state: endPanelShown, liveEnded, retryDelay, reconnectCount, handler, monitorInfo and the
 * play-state and controller hooks. Completion restarts playback a limited number of times.
 * Preparation resets the reconnect state, and errors hand off to the handler until reconnects are
 * exhausted.
 */
package com.selterel.tga.activity;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.selterel.tga.R;
import com.selterel.tga.qnplayer.AspectLayout;
import com.selterel.tga.qnplayer.PlayerInterface;
import com.selterel.tga.qnplayer.TextureVideoPlayer;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.ToastUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.concurrent.atomic.AtomicInteger;

public class QNCameraLiveActivity extends BaseCameraLiveAcitivty {
    private PLVideoTextureView videoView;
    private Runnable reconnectRunnable;
    private AspectLayout aspectLayout;
    /**
     * Counts restarts after the stream completes and is reset only when the restart limit is
     * reached.
     */
    private int retryCount = 0;

    PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            PluLogUtil.eLog(">>>onCompletion");
            ToastUtil.debugToast("QN 播放结束，重试" + retryCount);
            // Completions restart playback while retryCount runs from 0 to 4, five restarts in
            // all. On the sixth completion the counter returns to 0, and only if the end-panel
            // flag was still clear does it set that flag, hide loading and close the buffering
            // measurement.
            if (retryCount < 5) {
                videoView.start();
                retryCount++;
            } else {
                retryCount = 0;
                if (!endPanelShown) {
                    endPanelShown = true;
                    hideLoading();
                    monitorInfo.bufferEnd();
                }
            }
        }
    };

    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer player) {
            // Playback starts and the buffering measurement is closed before the liveEnded check,
            // so an already-ended live still stops the spinner.
            player.start();
            hideLoading();
            monitorInfo.bufferEnd();
            if (liveEnded) {//如果已经是直播结束状态，则不继续以下流程，进行任何追加操作
                PluLogUtil.log("the live is end");
                return;
            }
            // A successful prepare resets the reconnect delay to 3000 ms and replaces the
            // reconnect counter with a new zero counter, so the next error cycle starts from
            // scratch.
            retryDelay = 3000;
            reconnectCount = new AtomicInteger(0);
            if (playStateListener != null) {
                playStateListener.onPlayStarted();
            }
            if (playerController != null) {
                playerController.setPanelOpen(false);
            }
        }
    };

    PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(PLMediaPlayer player, int what) {
            PluLogUtil.eLog("onError what=" + what + ", extra=" + what);
            if (isReconnectExhausted()) {//判断超过最大重连次数之后展示支持直播结束的提示
                hideLoading();
                showEndPanel("连接超时，请重试", "");
            } else {
                // When reconnects are not yet exhausted, message 5 goes to the shared handler, but
                // only if the handler is not null.
                if (handler != null) {
                    handler.sendEmptyMessage(5);
                }
                // contradictory condition on the error code: this reconnect branch never runs
                if (what != -2 && what != -541478725 && endPanelShown && what == -541478725
                        && !isReconnectExhausted()) {
                    PluLogUtil.eLog("mVideoView reconnect!!!");
                    videoView.removeCallbacks(reconnectRunnable);
                    reconnectRunnable = new Runnable() {
                        @Override
                        public void run() {
                            videoView.setVideoPath(videoUrl);
                        }
                    };
                    videoView.postDelayed(reconnectRunnable, retryDelay);
                    retryDelay += 200;
                }
            }
            return true;
        }
    };

    PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            PluLogUtil.log("onInfo what=" + what + ", extra=" + extra);
            // As the log text names them, 701 and 702 are the buffering-start and buffering-end
            // codes. They show or hide the loading indicator and pair bufferBegin with bufferEnd.
            // Every other code is only logged.
            switch (what) {
                case 701:
                    PluLogUtil.log( "onInfo: (MEDIA_INFO_BUFFERING_START)");
                    showLoading();
                    monitorInfo.bufferBegin();
                    break;
                case 702:
                    PluLogUtil.log("onInfo: (MEDIA_INFO_BUFFERING_END)");
                    hideLoading();
                    monitorInfo.bufferEnd();
                    break;
            }
            return true;
        }
    };

    @Override
    protected void setupPlayerView() {
        // The buffering measurement opens before any data arrives and is closed by onPrepared.
        monitorInfo.bufferBegin();
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        int isLiveStreaming = 1;
        // The options are keyed by string names; live-streaming set to 1 marks the source as a
        // live stream.
        options.setInteger("live-streaming", isLiveStreaming);
        videoView.setDisplayAspectRatio(2);
        videoView.setAVOptions(options);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.requestFocus();
    }

    @Override
    protected PlayerInterface createMediaPlayer() {
        // videoView is assigned only here, so this must run before setupPlayerView or setMirror
        // dereference it. The views are looked up on the first call only, but every call wraps
        // videoView in a new TextureVideoPlayer.
        if (videoView == null) {
            backgroundImage = (ImageView) findViewById(R.id.video_bg);
            aspectLayout = (AspectLayout) findViewById(R.id.alayout_qn);
            videoView = (PLVideoTextureView) findView(R.id.video_view);
            bufferingIndicator = findViewById(R.id.buffering_indicator);
        }
        return new TextureVideoPlayer(videoView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qn_camera;
    }

    @Override
    protected void setMirror(boolean mirror) {
        videoView.setMirror(mirror);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // sharedView can be null, so its layout is refreshed after a configuration change only
        // when it exists.
        if (sharedView != null) {
            sharedView.updateLayout();
        }
    }
}
